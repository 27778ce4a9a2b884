/*
 * Deletes one stored session by passing its identifier straight to session storage.
 */
package welralix.moneycalculator.sessions.domain

import welralix.moneycalculator.sessions.data.SessionsStorage

class DeleteSessionByIdInteractor(private val sessionsStorage: SessionsStorage) {

    suspend fun execute(id: SessionId) {
        sessionsStorage.deleteSessionById(id)
    }
}
