// Stand-in for androidx.credentials GetCredentialRequest and GetCredentialResponse.
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)

class GetCredentialResponse(val credential: Credential)
