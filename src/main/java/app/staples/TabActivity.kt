/*
 * Hosts the main tabbed screen. It inflates the layout, links a navigation controller to the
 * bottom bar and a set of four top-level destinations, then sends any launch or pending deep link
 * to one of those tabs. onCreate also builds a shared holder under a class lock, registers
 * installListener on appUpdateManager, and requests update info with a listener attached to the
 * returned task. A stored STReminder flag decides whether to show a one-time dialog about opening
 * web links in the app. On the home destination, back needs a second press before the activity
 * handles it.
 */
package app.staples

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.widget.Toast

import androidx.appcompat.widget.k4
import androidx.emoji2.text.s_2
import androidx.lifecycle.p0_2
import androidx.navigation.fragment.NavHostFragment

import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.d_2

import deeplink.PendingDeepLink

import e5.m_2

import f1.c0_2

import g.o_2

import i1.c_2

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet

import listeners.CallbackObserver
import listeners.DestinationChangedListener
import listeners.DialogButtonListener
import listeners.DialogCancelListener
import listeners.NavigateUpFallback
import listeners.TabActivityCallback
import listeners.UpdateInstallListener

import o7.g_2

import utils.AppPreferences
import utils.InternetConnection

import y4.e_2
import y4.j_2
import y4.l_2

/**
 * bottomNav and navController are assigned in onCreate, so they are null for any caller that
 * reaches them earlier.
 */
class TabActivity : o_2() {

    var appUpdateManager: e_2? = null
    val requestCode: Int = 100
    var pendingRequest = false
    var linkUrl = ""

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mInternetConnection: InternetConnection

    /**
     * Becomes true on the first back press at home, so the next back press there falls through to
     * super.onBackPressed.
     */
    var backPressedOnce = false

    var bottomNav: BottomNavigationView? = null
    var navController: c0_2? = null

    /**
     * Read in onCreate and cast to AppPreferences to reach the STReminder flag.
     */
    val preferencesProvider = g_2(p0_2(this, 2))

    companion object {
        const val DEFAULT_CODE: Int = 0
        // Sends three keys through MobileCore.j; PageLinkName joins both inputs with a pipe, so
        // pageName "Home" and linkName "Deals" give "Home|Deals".
        fun trackPageLink(pageName: String, linkName: String) {
            val data = HashMap<String, String>()
            data["PageName"] = pageName
            data["LinkName"] = linkName
            data["PageLinkName"] = "$pageName|$linkName"
            MobileCore.j(data)
        }
    }

    /**
     * Only resultCode is checked, not requestCode. Both handled codes navigate to navigation_home
     * with an itemID argument and differ only in whether the extra goes through g8.g_2.R first;
     * any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            DEFAULT_CODE -> {
                y4.b_2.A(this).j(R.id.navigation_home, Bundle().apply {
                    // A null data intent or a missing extra leaves itemID null instead of failing.
                    putString("itemID", data?.getStringExtra("itemID")?.let { g8.g_2.R(it) })
                }, null)
            }

            1 -> {
                y4.b_2.A(this).j(R.id.navigation_home, Bundle().apply {
                    putString("itemID", data?.getStringExtra("itemID"))
                }, null)
            }
        }
    }

    //On Back Press Handling
    override fun onBackPressed() {
        // If navController is null, the comparison is false and back is handled normally.
        if (navController?.f()?.k == R.id.navigation_home) {
            if (backPressedOnce) {
                super.onBackPressed()
            } else {
                backPressedOnce = true
                Toast.makeText(this, "Press back button twice to exit", Toast.LENGTH_SHORT).show()
                Handler().postDelayed(androidx.activity.b_2(this, 5), 2000)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before findViewById, or nav_view would not be found.
        setContentView(R.layout.tab_main)
        bottomNav = findViewById(R.id.nav_view)
        // Hide the action bar
        v()?.apply {
            if (!J) {
                J = true
                c0(false)
            }
        }

        // Built from the application, not the activity; an observer is attached to it near the end
        // of onCreate.
        mInternetConnection = InternetConnection(application)

        // Initialization
        navController =
            (s().C(R.id.nav_host_fragment) as NavHostFragment).d
                ?: throw IllegalStateException("NavController is not available before onCreate()")

        // Registered before the deep-link j calls further down in this method.
        navController?.b(DestinationChangedListener(this))
        // The four tab ids, copied into a HashSet and passed to i1.b_2 together with a
        // NavigateUpFallback.
        val topLevelDestinations = setOf(
            R.id.navigation_home, R.id.navigation_orders, R.id.navigation_deals,R.id.navigation_rewards
        )
        val destinationIds = HashSet<Int>()
        destinationIds.addAll(topLevelDestinations)

        val appBarConfiguration = i1.b_2(destinationIds, NavigateUpFallback())

        navController?.b(i1.a_2(this, appBarConfiguration))

        // BottomNavigation
        bottomNav?.apply {
            // The Elvis throw above already guarantees a non-null controller here, so this !!
            // cannot fail.
            val controller = navController!!
            setOnItemSelectedListener(q0.b_2(controller, 1))
            // Wrapping the bar in a WeakReference keeps the listener held by controller from
            // strongly referencing the view.
            controller.b(c_2(WeakReference<d_2>(this), controller))
        }

        // Deep link from the launching intent
        val linkUrl = intent.data
        // Segments are checked in the order deals, myorders, rewards, so a path such as
        // /myorders/rewards opens orders, and a path with no segments opens home. Every branch
        // passes the full URI string as universalLink.
        linkUrl?.let { lu ->
            val intentData = Bundle().apply {
                putString("universalLink", lu.toString())
            }

            if (lu.pathSegments != null && lu.pathSegments.size > 0) {
                if (lu.pathSegments.contains("deals")) {
                    navController?.j(R.id.navigation_deals, intentData, null)
                } else if (lu.pathSegments.contains("myorders")) {
                    navController?.j(R.id.navigation_orders, intentData, null)
                } else if (lu.pathSegments.contains("rewards")) {
                    navController?.j(R.id.navigation_rewards, intentData, null)
                } else {
                    navController?.j(R.id.navigation_home, intentData, null)
                }
            } else {
                navController?.j(R.id.navigation_home, intentData, null)
            }
        }

        // Pending deep link stored elsewhere in the app
        if (PendingDeepLink.isPending) {
            // Cleared before navigating so the same pending link is not used again. When the
            // intent also carried a link, this home navigation runs after that one.
            PendingDeepLink.isPending = false
            navController?.j(R.id.navigation_home, Bundle().apply {
                putString("universalLink", PendingDeepLink.url)
            }, null)
        }

        // Create the shared update manager holder once
        val holder: k4
        // The class lock makes the check and the assignment of y4.b_2.a atomic, so the holder is
        // created at most once. The code prefers applicationContext and falls back to the activity
        // only if that is null.
        synchronized(y4.b_2::class.java) {
            if (y4.b_2.a == null) {
                val context: Context = applicationContext ?: this
                y4.b_2.a = k4(y4.g_2(context, 0))
            }
            holder = y4.b_2.a
        }
        // Both casts throw ClassCastException on a type mismatch; the nullable cast also lets a
        // null zza() result through.
        appUpdateManager = (holder.j as m_2).zza() as e_2?
        appUpdateManager?.a(installListener)

        // Request update info and handle it on the main thread
        appUpdateManager?.let { manager ->
            val packageName = manager.c.packageName
            val logger = l_2.e
            val service = manager.a
            val connection = service.a
            val task: s_2?
            if (connection == null) {
                logger.r("onError(%d)", -9)
                val error = h5.c_2(-9, 1)
                task = s_2()
                task.l(error)
            } else {
                logger.t("requestUpdateInfo(%s)", packageName)
                val source = h5.g_2()
                // source is passed to j_2 twice and to b once, and its a field becomes the task
                // the listener is attached to.
                connection.b(j_2(service, source, packageName, source, 0), source)
                task = source.a
            }
            if (task != null) {
                val listener = q0.b_2(TabActivityCallback(this, 0), 2)
                (task.c as a4.b_2).d(h5.e_2(h5.d_2.a, listener))
                task.m()
            }
        }

        mInternetConnection.d(this, CallbackObserver(TabActivityCallback(this, 1)))

        // A missing key defaults to true, so a fresh install enters this block; the !! throws if
        // sharedPreferences is null.
        if ((preferencesProvider.a() as AppPreferences).sharedPreferences!!.getBoolean("STReminder", true)) {
            val url = "https://www.shop.example"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val info = applicationContext.packageManager.resolveActivity(
                intent, PackageManager.MATCH_DEFAULT_ONLY
            )
            // A null resolveActivity result makes packageName null, which does not equal
            // "app.staples", so the dialog is still shown.
            val packageName = info?.activityInfo?.packageName
            if (!packageName.equals("app.staples", ignoreCase = false)) {
                (preferencesProvider.a() as AppPreferences).sharedPreferences?.edit()?.putBoolean("STReminder", false)?.apply()
                // The two branches differ only in the message text and the DialogButtonListener
                // index, 0 or 1.
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                    // Not cancelable, so the dialog closes only through its ok button.
                    val alertDialog = AlertDialog.Builder(this).setCancelable(false)
                    val title = SpannableString("One more step!")
                    val message =
                        SpannableString("Tap on \"Set as default > Supported web addresses\" option to allow links to open in this application automatically.")
                    // A span from 0 to title.length with flags 0 centres the whole title; the
                    // message below is centred the same way.
                    title.setSpan(
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0,
                        title.length,
                        0
                    )
                    message.setSpan(
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0,
                        message.length,
                        0
                    )
                    alertDialog.setTitle(title)
                    alertDialog.setMessage(message)
                    alertDialog.setPositiveButton("ok", DialogButtonListener(this, 0))
                    alertDialog.show()
                } else {
                    val alertDialog = AlertDialog.Builder(this).setCancelable(false)
                    val title = SpannableString("One more step!")
                    val message =
                        SpannableString("Tap on \"Add Links\" option to allow links to open in this application automatically.")
                    title.setSpan(
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0,
                        title.length,
                        0
                    )
                    message.setSpan(
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0,
                        message.length,
                        0
                    )
                    alertDialog.setTitle(title)
                    alertDialog.setMessage(message)
                    alertDialog.setPositiveButton("ok", DialogButtonListener(this, 1))
                    alertDialog.show()
                }
            }
        }
    }


    /**
     * Declared after onCreate, but property initializers run during construction, so it is
     * non-null by the time onCreate registers it.
     */
    val installListener = UpdateInstallListener(this)

    /**
     * Uses the same centred-span pattern. Because the dialog is not cancelable, it closes only
     * through the open-settings button (listener index 2) or the cancel button.
     */
    fun showStoragePermissionDialog() {
        val alertDialog = AlertDialog.Builder(this).setCancelable(false)
        val title = SpannableString("Storage Settings")
        val message =
            SpannableString("Please grant permission to use the storage")
        title.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            title.length,
            0
        )
        message.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            message.length,
            0
        )
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(R.string.open_settings, DialogButtonListener(this, 2))
        alertDialog.setNeutralButton(R.string.cancel, DialogCancelListener())
        alertDialog.show()
    }

    /**
     * Does nothing while appUpdateManager is null, for example before onCreate has run. Otherwise
     * it locks on the manager object and passes installListener to its b.e.
     */
    fun unregisterUpdateListener() {
        val manager = appUpdateManager
        if (manager != null) {
            val listener = installListener
            synchronized(manager) {
                manager.b.e(listener)
            }
        }
    }

}
