/*
 * Reduces a ClientToken to its clientToken string.
 */
package mapper

import com.obvovik.core.domain.model.ClientToken

class ClientTokenMapper() {
    fun extractToken(clientToken: ClientToken) : String = clientToken.clientToken
}
