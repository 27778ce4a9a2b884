/*
 * Returns every session that session storage provides, without filtering or reordering.
 */
package welralix.moneycalculator.sessions.domain

import welralix.moneycalculator.sessions.data.SessionsStorage

class GetSessionsInteractor(private val sessionsStorage: SessionsStorage) {

    suspend fun execute(): List<Session> = sessionsStorage.getSessions()
}
