/*
 * Draws the settings screen as one scrolling list built from the loaded settings. It has radio
 * groups for theme, keyboard layout and history storage period, a switch row for keeping the
 * screen on, a checkbox row per banknote, and rows that open outside links. Rows only report
 * clicks to the component, and what they show comes back through the component's settings view
 * state, so a click changes the screen only once the component updates that state. choices turns
 * an enum's entries into SettingsChoice items, settingsChoices adds a heading plus one radio row
 * per item, and SettingsRow is the shared row layout for every kind of row.
 */
package welralix.moneycalculator.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.R
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.resolve
import welralix.moneycalculator.core.widgets.Header
import welralix.moneycalculator.core.widgets.LceWidget
import welralix.moneycalculator.settings.domain.Settings

@Composable
fun SettingsUi(
    component: SettingsComponent,
    modifier: Modifier = Modifier,
) {
    // The list is built only when the view state holds loaded settings, and the lambda handed in
    // as the second argument is empty, so it runs nothing here.
    LceWidget(component.settingsViewState, {}) { settings ->
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // The header is the first lazy item, so it scrolls away with the rows rather than
            // staying fixed.
            item { Header(stringResource(R.string.settings_title)) }

            // Titles are picked by each entry's ordinal, so this list must follow the order of
            // ThemeType.entries: index 0 light, 1 dark, 2 system. An entry without a matching
            // title makes titles[it.ordinal] throw IndexOutOfBoundsException.
            settingsChoices(
                R.string.settings_theme,
                choices(
                    chosen = settings.themeType,
                    values = Settings.ThemeType.entries,
                    titles = listOf(R.string.settings_theme_light, R.string.settings_theme_dark, R.string.settings_theme_system),
                ),
                component::onThemeTypeClick,
            )
            settingsChoices(
                R.string.settings_keyboard_layout,
                choices(
                    chosen = settings.keyboardLayoutType,
                    values = Settings.KeyboardLayoutType.entries,
                    titles = listOf(R.string.settings_keyboard_classic, R.string.settings_keyboard_calculator),
                ),
                component::onKeyboardLayoutTypeClick,
            )
            settingsChoices(
                R.string.settings_history_storage_period,
                choices(
                    chosen = settings.historyStoragePeriod,
                    values = Settings.HistoryStoragePeriod.entries,
                    titles = listOf(R.string.settings_history_14_days, R.string.settings_history_30_days, R.string.settings_history_forever),
                ),
                component::onHistoryStoragePeriodClick,
            )

            // The switch has no handler of its own, so a click anywhere on the row sends the
            // negation of the current value, e.g. false gives onKeepScreenOnClick(true).
            item {
                SettingsRow(
                    title = stringResource(R.string.settings_keep_screen_on),
                    onClick = { component.onKeepScreenOnClick(!settings.isKeepScreenOn) },
                ) {
                    Switch(checked = settings.isKeepScreenOn, onCheckedChange = null)
                }
            }

            item { SettingsTitle(stringResource(R.string.settings_banknotes)) }
            // The banknote rows get no key, so they are keyed by position in the list.
            items(settings.banknotes) { banknote ->
                val name = if (banknote.denomination < 1.0) R.string.common_name_penny else R.string.common_name_rub
                SettingsRow(
                    title = stringResource(name, banknote.name),
                    onClick = { component.onBanknoteClick(banknote) },
                ) {
                    // The checkbox only shows isShow; the row hands the banknote as shown to
                    // onBanknoteClick, and the component decides the new visibility.
                    Checkbox(checked = banknote.isShow, onCheckedChange = null)
                }
            }

            item { SettingsTitle(stringResource(R.string.settings_about)) }
            // Each pair links a title to a component method, and forEach adds one row per pair in
            // this order, which sets the order on screen.
            listOf(
                R.string.settings_github to component::onGithubClick,
                R.string.settings_google_play to component::onGooglePlayClick,
                R.string.settings_privacy_policy to component::onPrivacyPolicyClick,
                R.string.settings_contact_developer to component::onContactDeveloperClick,
            ).forEach { (title, onClick) ->
                item { SettingsRow(title = stringResource(title), onClick = onClick) }
            }
        }
    }
}

/**
 * One choice a value, titled in the values' order.
 */
private fun <T : Enum<T>> choices(chosen: T, values: List<T>, titles: List<Int>) =
    values.map {
        // id is the entry's name and becomes the lazy list key in settingsChoices. isChosen
        // compares with chosen, so exactly one row of a group is marked.
        SettingsChoice(
            output = it,
            title = LocalizedString.resource(titles[it.ordinal]),
            isChosen = it == chosen,
            id = it.name,
        )
    }

/**
 * This is a LazyListScope extension, so it can only be called inside a LazyColumn builder. Compose
 * needs keys to be unique across the whole list, so no two groups shown together may share an
 * entry name.
 */
private fun <T> LazyListScope.settingsChoices(
    title: Int,
    choices: List<SettingsChoice<T>>,
    onClick: (T) -> Unit,
) {
    item { SettingsTitle(stringResource(title)) }
    items(choices, key = { it.id }) { choice ->
        SettingsRow(title = choice.title.resolve(), onClick = { onClick(choice.output) }) {
            // The radio button takes no clicks itself; the row sends choice.output to the group's
            // click handler.
            RadioButton(selected = choice.isChosen, onClick = null)
        }
    }
}

/**
 * The top padding is larger than the bottom padding, so a heading sits closer to the rows it
 * introduces than to the section above it.
 */
@Composable
fun SettingsTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 5.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h2,
    )
}

/**
 * A whole clickable row: the title, then what shows its state.
 */
@Composable
fun SettingsRow(
    title: String,
    onClick: () -> Unit,
    state: @Composable () -> Unit = {},
) {
    // clickable comes before padding, so the padded area also takes clicks. The weighted title
    // fills the free width and pushes the state widget to the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )
        // The state widget defaults to nothing, which is how the link rows show a title alone.
        state()
    }
}

@Preview
@Composable
fun SettingsUiPreview() {
    // The preview feeds the screen from FakeSettingsUiComponent inside the app theme.
    AppTheme {
        SettingsUi(FakeSettingsUiComponent())
    }
}
