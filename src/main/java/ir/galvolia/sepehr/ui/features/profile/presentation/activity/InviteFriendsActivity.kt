/*
 * Shows an invite screen where the user can copy the on-screen link to the clipboard or send a
 * fixed invite message through the system share sheet. The view binding is inflated first because
 * every listener reaches its views through it. The back button only closes the activity.
 */
package ir.galvolia.sepehr.ui.features.profile.presentation.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.databinding.ActivityInviteFriendsBinding

class InviteFriendsActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteFriendsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Instantiate the generated binding class
        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Apply system bar insets as padding
        setupEdgeToEdgePadding(findViewById(R.id.header_layout), applyBottom = false)
        setupEdgeToEdgePadding(binding.btnShare, applyTop = false)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnCopy.setOnClickListener {
            // Copies whatever txtLink currently displays, so the copied text follows the layout or
            // any later change to that view.
            val linkText = binding.txtLink.text.toString()
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is the clip's label, not its content.
            val clip = ClipData.newPlainText("Sepehr App Link", linkText)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
        }

        binding.btnShare.setOnClickListener {
            // This text is fixed here and does not read txtLink, so editing one link leaves the
            // other unchanged.
            val shareMessage = "سلام!\nاپلیکیشن سپهر رو نصب کن. تقویم، اوقات شرعی و کلی ابزار کاربردی دیگه داره.\n\nلینک دانلود مستقیم:\nhttps://app-download.example/latest/app.apk"
            
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareMessage)
                type = "text/plain"
            }
            // createChooser shows the picker every time, even when the user has a default app for
            // sending plain text.
            val shareIntent = Intent.createChooser(sendIntent, "ارسال به دوستان")
            startActivity(shareIntent)
        }
    }
}
