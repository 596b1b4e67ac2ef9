package app.content

import attestation.DeviceAttestation

/** The device attestation token for one licence request, or null when the device gives none. */
fun LicenseClient.fetchAttestationToken(requestNonce: String, requestId: String): String? =
    DeviceAttestation.requestToken(requestNonce, requestId)
