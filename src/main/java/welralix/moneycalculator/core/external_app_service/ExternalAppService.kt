/*
 * Opens web pages and email in other apps through implicit intents, reading each address from
 * string resources.
 */
package welralix.moneycalculator.core.external_app_service

import android.content.Context
import android.content.Intent
import android.net.Uri
import welralix.moneycalculator.R

/**
 * Opens other apps; addresses are settings in res/values.
 */
class ExternalAppService(private val context: Context) {

    fun openGithub() = openUri(context.getString(R.string.external_github_url))

    /**
     * The package name is formatted into the store address, so the address follows the installed
     * app id.
     */
    fun openGooglePlay() =
        openUri(context.getString(R.string.external_google_play_url, context.packageName))

    fun openPrivacyPolicy() = openUri(context.getString(R.string.external_privacy_policy_url))

    fun contactDeveloper() =
        openUri("mailto:" + context.getString(R.string.external_developer_email), Intent.ACTION_SENDTO)

    private fun openUri(uri: String, action: String = Intent.ACTION_VIEW) {
        // NEW_TASK is required because this context need not be an activity, and starting an
        // activity from other contexts needs it.
        context.startActivity(Intent(action, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
