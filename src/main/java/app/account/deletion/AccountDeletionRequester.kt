package app.account.deletion

internal interface AccountDeletionRequester {
    /**
     * Suspends until the request finishes and reports the outcome as an AccountDeletionResult value.
     */
    suspend fun deleteAccount(apiUrl: String?): AccountDeletionResult
}
