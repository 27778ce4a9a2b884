/*
 * Tests the message component, the error handler and the app theme component through the app's
 * container. Messages go into MessageService and are read back from a message component built with
 * a resumed context, so shownText must wait on the looper before anything is visible. Time is
 * moved with passSeconds, so the countdown is checked second by second.
 */
package welralix.moneycalculator.core

import me.brabebex.sesame.localizedstring.LocalizedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welralix.moneycalculator.app_theme.createAppThemeComponent
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.domain.MessageData
import welralix.moneycalculator.core.message.ui.TimerData
import welralix.moneycalculator.core.theme.ThemeType
import welralix.moneycalculator.componentFactory
import welralix.moneycalculator.inject
import welralix.moneycalculator.passSeconds
import welralix.moneycalculator.resumedContext
import welralix.moneycalculator.settings.domain.ChangeThemeTypeInteractor
import welralix.moneycalculator.settings.domain.Settings
import welralix.moneycalculator.text
import welralix.moneycalculator.waitFor

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val messageComponent by lazy { componentFactory.createMessageComponent(resumedContext()) }

    /**
     * Waits until some message is shown and then returns its resolved text, or null if it has
     * none.
     */
    private fun shownText(): String? {
        waitFor { messageComponent.visibleMessageData != null }
        return messageComponent.visibleMessageData?.text?.text()
    }

    @Test
    fun messageCountsItsSecondsDownAndHides() {
        inject<MessageService>().showMessage(MessageData(LocalizedString.raw("Привет")))
        assertEquals("Привет", shownText())
        // The countdown starts at "4" with a full fraction. After one second it shows "3" and
        // 0.75, that is seconds left divided by four, and three more seconds hide the message and
        // the timer.
        assertEquals(TimerData("4", 1f), messageComponent.timerData)
        passSeconds(1)
        assertEquals(TimerData("3", 0.75f), messageComponent.timerData)
        passSeconds(3)
        assertNull(messageComponent.visibleMessageData)
        assertNull(messageComponent.timerData)
    }

    @Test
    fun messageButtonRunsTheActionAndHides() {
        var isUndone = false
        inject<MessageService>().showMessage(
            MessageData(LocalizedString.raw("Удалено"), LocalizedString.raw("Отменить")) { isUndone = true }
        )
        shownText()
        // The action runs and the message is hidden at once, without waiting for the countdown.
        messageComponent.onActionClick()
        assertTrue(isUndone)
        assertNull(messageComponent.visibleMessageData)
    }

    @Test
    fun errorsShowTheirOwnMessageOrTheGeneralText() {
        // An exception with a message shows that message. Without one, the general text shows, and
        // the test waits for it because the first message may still be on screen.
        inject<ErrorHandler>().handleError(IllegalStateException("Нет места"))
        assertEquals("Нет места", shownText())
        inject<ErrorHandler>().handleError(IllegalStateException())
        waitFor { messageComponent.visibleMessageData?.text?.text() == "Что-то пошло не так" }
    }

    @Test
    fun themeChangeIsReadBack() {
        // The component starts with the light theme. It picks up a change made through the
        // interactor only after onThemeChange is called.
        val appThemeComponent = componentFactory.createAppThemeComponent(resumedContext())
        assertEquals(ThemeType.LightTheme, appThemeComponent.themeType)
        inject<ChangeThemeTypeInteractor>().execute(Settings.ThemeType.Dark)
        appThemeComponent.onThemeChange()
        assertEquals(ThemeType.DarkTheme, appThemeComponent.themeType)
    }
}
