package app.account.deletion

internal interface AccountDeletionRequester {
    /**
     * Suspends until the request finishes and reports the outcome as a ParagraphCache value.
     */
    suspend fun deleteAccount(trackingEvent: String?): ParagraphCache
}
