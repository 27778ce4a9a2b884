/*
 * Draws the money-counting calculator screen in Compose from a CalculatorComponent. LceWidget
 * takes calculatingSessionViewState and passes a value, lce, to the trailing lambda, which lays
 * out a total board, a horizontally scrolling row of banknote cards and an on-screen keypad.
 * Totals, the banknote list and the button-enabled flags are read from lce, while the selected
 * card index is read straight from the component. Every user action is forwarded to a method of
 * the component, so the only state kept here is the list scroll position and a ripple interaction
 * source. Whether the screen stays on is tied to composition: KeepScreenOn sets the view flag
 * while it is composed and clears it when it leaves.
 */
package welralix.moneycalculator.calculator.ui

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import welralix.moneycalculator.R
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.resolve
import welralix.moneycalculator.core.widgets.LceWidget
import unnamed.AutoResizeText
import unnamed.FontSizeRange

@Composable
fun CalculatorUi(
    component: CalculatorComponent,
    modifier: Modifier = Modifier,
) {
    // All visible content is built in the trailing lambda, and every lce field read below comes
    // from calculatingSessionViewState.
    LceWidget(
        component.calculatingSessionViewState,
        {},
    ) { lce ->
        Box(
            modifier = modifier,
        ) {
            // Created inside the content lambda so that the LaunchedEffect below and the LazyRow
            // share one scroll state. remember keeps it across recompositions.
            val lazyListState = rememberLazyListState()

            // KeepScreenOn is composed only while the flag is true. When lce.isKeepScreenOn turns
            // false, the call leaves composition and its onDispose clears the view flag.
            if (lce.isKeepScreenOn) {
                KeepScreenOn()
            }

            // Box draws its children in order, so this 150dp surface-coloured band lies behind the
            // top of the Column drawn after it instead of pushing the Column down.
            Spacer(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface),
            )

            Column(modifier = Modifier.padding(vertical = 10.dp)) {
                TotalBoard(
                    totalAmount = lce.totalAmount.resolve(),
                    totalCount = lce.totalCount.resolve(),
                )

                // smoothly scroll to selected item
                LaunchedEffect(component.selectedBanknoteIndex) {
                    // Keyed on the index, the effect restarts only when the selection changes, and
                    // a new key cancels a scroll that is still running. Example: when the
                    // selection moves from index 2 to 5, the list animates so item 5 becomes the
                    // first visible item, as far as the list can scroll.
                    lazyListState.animateScrollToItem(component.selectedBanknoteIndex)
                }

                LazyRow(
                    state = lazyListState,
                    contentPadding = PaddingValues(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Highlighting compares list positions with selectedBanknoteIndex, while a
                    // click passes the item itself back to the component.
                    itemsIndexed(lce.banknotes) { index, item ->
                        BanknoteCard(
                            item = item,
                            isSelected = index == component.selectedBanknoteIndex,
                            onBanknoteCardClick = component::onBanknoteCardClick,
                        )
                    }
                }

                // Only the layout choice and the enabled flags come from lce. Each press goes
                // straight to the matching component method with no local handling.
                CalculatorKeyboard(
                    isClassicKeyboard = lce.isClassicKeyboard,
                    isForwardButtonEnabled = lce.isForwardButtonEnabled,
                    isNextButtonEnabled = lce.isNextButtonEnabled,
                    onDigitClick = component::onDigitClick,
                    onBackspaceClick = component::onBackspaceClick,
                    onBackspaceLongClick = component::onBackspaceLongClick,
                    onSaveClick = component::onSaveClick,
                    onForwardClick = component::onForwardClick,
                    onNextClick = component::onNextClick,
                    onCountingDetailsClick = component::onCountingDetailsClick,
                )
            }
        }
    }
}

/**
 * Stacks a caption label, the amount in h1 and the count in body1. Both values arrive as strings
 * already resolved by the caller, so no formatting happens here.
 */
@Composable
fun TotalBoard(totalAmount: String, totalCount: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
            ),
    ) {
        Text(
            text = stringResource(R.string.common_total),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.caption,
        )

        Text(
            text = totalAmount,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h1,
        )

        Text(
            text = totalCount,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * The outer Column holds the card and a selection dot beneath it. The modifier parameter is
 * applied to the Card, not to that Column.
 */
@Composable
fun BanknoteCard(
    item: DetailedBanknoteViewData,
    isSelected: Boolean,
    onBanknoteCardClick: (DetailedBanknoteViewData) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A selected card gets a 3dp border in the banknote's own colour. Other cards get a thin
        // 1dp border in onBackground.
        val borderStroke = if (isSelected) {
            BorderStroke(width = 3.dp, color = Color(item.borderColor))
        } else {
            BorderStroke(width = 1.dp, color = MaterialTheme.colors.onBackground)
        }

        Card(
            modifier = modifier
                .width(140.dp)
                .clickable {
                    onBanknoteCardClick(item)
                },
            backgroundColor = MaterialTheme.colors.background,
            border = borderStroke,
        ) {
            Column {
                Text(
                    text = item.name.resolve(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )

                // The count row has a surface background, which sets it apart from the name above
                // and the amount row below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface)
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The fixed 30dp label width makes the value column start at the same x in
                    // both rows, so the right-aligned count and amount line up.
                    Text(
                        text = "шт",
                        modifier = Modifier.width(30.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body1,
                    )

                    Text(
                        text = item.count,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.body1,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "₽",
                        modifier = Modifier.width(30.dp),
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                    )

                    // AutoResizeText receives a range of 12 to 18 sp and maxLines 1 inside the
                    // 140dp card. How the size is picked within that range is left to that widget.
                    AutoResizeText(
                        text = item.amount,
                        fontSizeRange = FontSizeRange(min = 12.sp, max = 18.sp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }

        // The 10dp dot is always laid out. When the card is not selected it takes the background
        // colour, so it is hidden without changing the card's height, and the row does not jump
        // when the selection moves.
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .size(10.dp)
                .clip(CircleShape)
                .background(
                    if (isSelected) {
                        Color(item.borderColor)
                    } else {
                        MaterialTheme.colors.background
                    },
                ),
        )
    }
}

/**
 * Builds three columns of five 64dp items each. Every item has the same height and each column
 * spreads its items with SpaceAround over the full height, so they line up as five rows across the
 * columns: action icons on top, three rows of digits, then save, 0 and backspace.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun CalculatorKeyboard(
    isClassicKeyboard: Boolean,
    isForwardButtonEnabled: Boolean,
    isNextButtonEnabled: Boolean,
    onDigitClick: (String) -> Unit,
    onBackspaceClick: () -> Unit,
    onBackspaceLongClick: () -> Unit,
    onSaveClick: () -> Unit,
    onForwardClick: () -> Unit,
    onNextClick: () -> Unit,
    onCountingDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(36.dp),
        ) {
            KeyboardColumn {
                // When isForwardButtonEnabled is false, the icon button is disabled and ignores
                // clicks.
                IconButton(
                    onClick = onForwardClick,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(18.dp),
                    enabled = isForwardButtonEnabled,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_36_forward),
                        contentDescription = null,
                    )
                }

                // With isClassicKeyboard true, the list is used as is, giving 1, 4, 7 from top to
                // bottom and a top digit row of 1 2 3. Otherwise it is reversed to 7, 4, 1 and the
                // top row becomes 7 8 9. The other two columns follow the same rule.
                listOf("1", "4", "7").reversedIfNeed(isClassicKeyboard.not())
                    .forEach { digit ->
                        DigitButton(text = digit) {
                            onDigitClick(digit)
                        }
                    }

                IconButton(
                    onClick = onSaveClick,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(18.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_36_save),
                        contentDescription = null,
                    )
                }
            }

            KeyboardColumn {
                IconButton(
                    onClick = onCountingDetailsClick,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(18.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_36_counting_details),
                        contentDescription = null,
                    )
                }

                listOf("2", "5", "8").reversedIfNeed(isClassicKeyboard.not())
                    .forEach { digit ->
                        DigitButton(text = digit) {
                            onDigitClick(digit)
                        }
                    }

                // In both layouts 0 sits at the bottom of the middle column, because it is not
                // part of the reversible list.
                DigitButton(text = "0") {
                    onDigitClick("0")
                }
            }

            KeyboardColumn {
                // Next has its own enabled flag, independent of Forward.
                IconButton(
                    onClick = onNextClick,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(18.dp),
                    enabled = isNextButtonEnabled,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_36_next),
                        contentDescription = null,
                    )
                }

                listOf("3", "6", "9").reversedIfNeed(isClassicKeyboard.not())
                    .forEach { digit ->
                        DigitButton(text = digit) {
                            onDigitClick(digit)
                        }
                    }

                // Backspace is a Box rather than an IconButton because it needs both a click and a
                // long click. The unbounded 24dp ripple and the same 64dp size with 18dp padding
                // make it match the icon buttons around it.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .padding(18.dp)
                        .combinedClickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false,
                                radius = 24.dp,
                            ),
                            role = Role.Button,
                            onLongClick = onBackspaceLongClick,
                            onClick = onBackspaceClick,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_36_backspace),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Fills the available height and spreads its children with SpaceAround, so taller screens widen
 * the gaps between keys rather than enlarging the keys.
 */
@Composable
fun KeyboardColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceAround,
    ) {
        content()
    }
}

/**
 * Draws a circular 64dp button with the label in h5. Every caller in this file passes a click
 * action that forwards the same digit string as the label.
 */
@Composable
fun DigitButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onBackground,
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.h5)
    }
}

/**
 * Keyed on Unit, the effect runs once each time KeepScreenOn enters composition. It sets
 * keepScreenOn on the hosting view and resets it to false on leaving, whatever the flag was
 * before.
 */
@Composable
fun KeepScreenOn() {
    val view: View = LocalView.current
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }
}

/**
 * Returns the receiver unchanged when the flag is false. When it is true, asReversed gives a
 * reversed view over the same list without copying it. Example: [1, 4, 7] with true yields 7, 4,
 * 1.
 */
private fun List<String>.reversedIfNeed(shouldReversed: Boolean): List<String> =
    if (shouldReversed) {
        this.asReversed()
    } else {
        this
    }

/**
 * Renders the whole screen inside AppTheme with FakeCalculatorComponent as the component.
 */
@Preview(showBackground = true)
@Composable
fun CalculatorUiPreview() {
    AppTheme {
        CalculatorUi(FakeCalculatorComponent())
    }
}
