/*
 * Shows the message a MessageComponent currently exposes as a popup card near the bottom of the
 * screen. MessageUi reads the component's visibleMessageData and timerData and passes them, with
 * the component's action callback, to MessagePopup. Nothing is drawn while no message is visible.
 * The bottom gap is the largest value in LocalMessageOffsets, converted from pixels to dp, plus a
 * fixed 16 dp. Inside the card, one row holds an optional countdown ring, the message text and an
 * optional action button.
 */
package welralix.moneycalculator.core.message.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import welralix.moneycalculator.core.message.domain.MessageData
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.LocalMessageOffsets
import welralix.moneycalculator.core.utils.resolve

@Composable
fun MessageUi(
    component: MessageComponent,
    modifier: Modifier = Modifier,
) {
    // The popup is lifted above the largest registered message offset
    val density = LocalDensity.current
    // maxOrNull gives null when no offsets are registered, so the next line falls back to 0 dp.
    // For example, offsets of 120 and 200 px at density 2 give 100 dp, and 116 dp once the extra
    // 16 dp is added.
    val maxOffset = LocalMessageOffsets.current.values.maxOrNull()
    val bottomPadding = maxOffset?.let { density.run { it.toDp() } } ?: 0.dp
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        component.visibleMessageData?.let { data ->
            MessagePopup(
                messageData = data,
                timerData = component.timerData,
                onAction = component::onActionClick,
                bottomPadding = bottomPadding + 16.dp,
            )
        }
    }
}

@Composable
fun MessagePopup(
    messageData: MessageData,
    timerData: TimerData?,
    onAction: () -> Unit,
    bottomPadding: Dp,
) {
    // The popup aligns itself inside this padded box, so the bottom padding moves the BottomCenter
    // anchor up and keeps the card above the offset area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // The popup is neither focusable nor dismissed by back press or outside taps, so it stays
        // until the component's visibleMessageData becomes null.
        Popup(
            alignment = Alignment.BottomCenter,
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        ) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentSize(),
                shape = RoundedCornerShape(8.dp),
                elevation = 3.dp,
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 13.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The countdown ring appears only while the component provides timer data.
                    timerData?.let {
                        MessageTimer(
                            label = it.label,
                            progress = it.progress,
                        )
                    }
                    // weight(1f) gives the text whatever width the timer and the button leave, so
                    // a long message wraps instead of pushing the button out of the card.
                    Text(
                        text = messageData.text.resolve(),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.body1
                    )
                    // The button is shown only when the message has a button label, and its click
                    // goes to the onAction callback passed in.
                    messageData.buttonLabel?.let {
                        MessageButton(
                            text = it.resolve(),
                            onClick = onAction,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 32 dp progress ring with a short label centered on top of it.
 */
@Composable
fun MessageTimer(
    label: String,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // progress is drawn as a fraction of a full circle, so a value of 0.25 fills a quarter of
        // the ring.
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.onSurface,
            strokeWidth = 3.dp,
        )
        Text(
            text = label,
            modifier = Modifier.padding(2.dp),
            color = MaterialTheme.colors.onBackground
        )
    }
}

/**
 * MessageButton is a text button with body2 text. MessageUi wires its onClick to
 * component.onActionClick through MessagePopup.
 */
@Composable
fun MessageButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body2
        )
    }
}

@Preview
@Composable
fun MessageUiPreview() {
    AppTheme {}
}
