/*
 * Returns the LoginViewModel captured at construction on every call.
 */
package app.ticketing

class FragmentReferenceLambda(private val loginViewModel: LoginViewModel) :
    () -> LoginViewModel {
    override fun invoke(): LoginViewModel {
        return loginViewModel
    }
}
