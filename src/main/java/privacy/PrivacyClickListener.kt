package privacy

/**
 * What a tapped link in the privacy content text calls.
 */
interface PrivacyClickListener {
    /** The user agreement title was tapped. */
    fun onProtocolClick()

    /** The privacy policy title was tapped. */
    fun onPrivacyClick()
}
