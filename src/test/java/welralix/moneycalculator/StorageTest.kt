/*
 * Tests of the interactors and storage through the app's real container under Robolectric. They
 * cover the seeded banknotes, hiding a banknote and the settings-changed flag, saving a session
 * and reading it back with its detail view data, and deleting sessions by id and by age.
 */
package welralix.moneycalculator

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welralix.moneycalculator.core.banknote.domain.ChangeBanknoteVisibilityInteractor
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.utils.getFormattedCurrentDate
import welralix.moneycalculator.core.utils.getFormattedDateAfterDaysSubtracted
import welralix.moneycalculator.sessions.data.SessionsStorage
import welralix.moneycalculator.sessions.domain.DeleteOldSessionsIfNeedInteractor
import welralix.moneycalculator.sessions.domain.DeleteSessionByIdInteractor
import welralix.moneycalculator.sessions.domain.GetSessionsInteractor
import welralix.moneycalculator.sessions.domain.SaveSessionInteractor
import welralix.moneycalculator.sessions.ui.details.toDetailedSessionViewData
import welralix.moneycalculator.settings.data.SettingsStorage
import welralix.moneycalculator.settings.domain.IsSettingsChangedInteractor
import welralix.moneycalculator.settings.domain.Settings

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val getBanknotes by lazy { inject<GetBanknotesInteractor>() }
    private val getSessions by lazy { inject<GetSessionsInteractor>() }

    @Test
    fun freshInstallHoldsEveryDenominationShown() = runBlocking {
        // A fresh install holds 13 denominations in descending order, all shown. The last two are
        // coins named "50" and "10", and every denomination has its own background colour.
        val banknotes = getBanknotes.execute()
        assertEquals(
            listOf(5000.0, 2000.0, 1000.0, 500.0, 200.0, 100.0, 50.0, 10.0, 5.0, 2.0, 1.0, 0.5, 0.1),
            banknotes.map { it.denomination },
        )
        assertEquals(listOf("50", "10"), banknotes.takeLast(2).map { it.name })
        assertTrue(banknotes.all { it.isShow })
        assertEquals(13, getBanknotes.executeVisible().map { it.backgroundColor }.distinct().size)
    }

    @Test
    fun hiddenBanknoteStaysHiddenAndMarksSettingsChanged() = runBlocking {
        inject<ChangeBanknoteVisibilityInteractor>().execute(getBanknotes.execute().first().copy(isShow = false))
        assertFalse(getBanknotes.execute().first().isShow)
        assertEquals(2000.0, getBanknotes.executeVisible().first().denomination, 0.0)
        // The first read reports the change and the second reports none, so reading the flag also
        // clears it.
        assertTrue(inject<IsSettingsChangedInteractor>().execute())
        assertFalse(inject<IsSettingsChangedInteractor>().execute())
    }

    @Test
    fun savedSessionIsReadBackWithItsBanknotesTotalsDateAndTime() = runBlocking {
        // With everything visible, index 0 is 5000 and index 11 is 0.5. So 2 × 5000 + 3 × 0.5 =
        // 10001.5 and the count is 2 + 3 = 5.
        val (rouble5000, penny50) = getBanknotes.executeVisible().let { listOf(it[0].copy(count = "2"), it[11].copy(count = "3")) }
        inject<SaveSessionInteractor>().execute(totalAmount = 10001.5, banknote = listOf(rouble5000, penny50))

        val session = getSessions.execute().single()
        assertEquals(getFormattedCurrentDate(), session.date)
        assertTrue(session.time.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(10001.5, session.totalAmount, 0.0)
        assertEquals(5, session.totalCount)
        // The titles are blanked on both sides, so the comparison covers every other field of the
        // stored banknotes.
        assertEquals(listOf(rouble5000, penny50).map { it.copy(title = "") }, session.banknotes.map { it.copy(title = "") })

        val details = session.toDetailedSessionViewData()
        assertEquals(listOf("5000 ₽", "50 коп."), details.banknotes.map { it.name.text() })
        assertEquals(listOf("2 шт", "3 шт"), details.banknotes.map { it.count.text() })
        // The thousands are separated by a space, and the half kopeck stays as ".5".
        assertEquals("10 001.5 ₽", details.totalAmount.text())
        assertEquals("5 шт", details.totalCount.text())
        assertTrue(details.date.text().startsWith("Сегодня • "))
    }

    @Test
    fun deletingByIdAndOldSessionsRemovesJustThose() = runBlocking {
        val storage = inject<SessionsStorage>()
        // Two sessions share today's date. Deleting by the first id removes only one of them,
        // which shows that the deletion goes by id and not by date.
        listOf(0, 0, 13, 14, 30).forEach { storage.saveSession(it.getFormattedDateAfterDaysSubtracted(), "12:00", 1.0, listOf()) }

        inject<DeleteSessionByIdInteractor>().execute(getSessions.execute().first().id)
        assertEquals(listOf(0, 13, 14, 30).map { it.getFormattedDateAfterDaysSubtracted() }, getSessions.execute().map { it.date })

        // With the default storage period the cleanup removes nothing and all four sessions stay.
        inject<DeleteOldSessionsIfNeedInteractor>().execute()
        assertEquals(4, getSessions.execute().size)

        // The period is set straight on SettingsStorage and the cleanup runs again, after which
        // the remaining dates are compared.
        inject<SettingsStorage>().historyStoragePeriod = Settings.HistoryStoragePeriod.FourteenDays
        inject<DeleteOldSessionsIfNeedInteractor>().execute()
        assertEquals(listOf(0, 13, 30).map { it.getFormattedDateAfterDaysSubtracted() }, getSessions.execute().map { it.date })
    }
}
