package app.account.deletion

/** How an account deletion request ended. */
enum class AccountDeletionResult {
    SUCCESS,
    FAIL,
}
