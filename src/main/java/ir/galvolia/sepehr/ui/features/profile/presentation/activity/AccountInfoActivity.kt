/*
 * Shows and edits the user's profile: fields and avatar are filled from AppPreferences.userData,
 * and saving or logging out goes through ProfileViewModel. The activity reacts to its isLoading
 * and profileResult values. A successful update stores the returned user in prefs and closes the
 * screen. A successful logout clears the session and starts LoginActivity in a new task.
 * selectedAvatarName is shared by the picker dialog, the avatar image and the save call.
 */
package ir.galvolia.sepehr.ui.features.profile.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.databinding.ActivityAccountInfoBinding
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.profile.data.factory.ProfileViewModelFactory
import ir.galvolia.sepehr.ui.features.profile.data.repository.ProfileRepository
import ir.galvolia.sepehr.ui.features.profile.presentation.viewmodel.ProfileUiState
import ir.galvolia.sepehr.ui.features.profile.presentation.viewmodel.ProfileViewModel

class AccountInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountInfoBinding
    private lateinit var prefs: AppPreferences

    /**
     * The view model is built lazily on first access, using the factory with the authApiService
     * held by the App instance, so the application class must be App.
     */
    private val viewModel: ProfileViewModel by viewModels {
        ProfileViewModelFactory(ProfileRepository((application as App).authApiService))
    }

    /**
     * Holds a drawable resource name. "man_1" is saved when there is no stored avatar and the user
     * never picks one.
     */
    private var selectedAvatarName: String = "man_1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.headerLayout, applyBottom = false)
        setupEdgeToEdgePadding(binding.btnSave, applyTop = false)

        // Must be assigned before initViews, which reads userData from it.
        prefs = AppPreferences(this)

        initViews()
        setupObservers()
    }

    private fun initViews() {
        prefs.userData?.let { userData ->
            binding.txtPhoneNumber.setText(userData.phoneNumber)
            binding.edtFirstName.setText(userData.firstName)
            binding.edtLastName.setText(userData.lastName)
            // The stored avatarUrl is used as a drawable name. If no drawable has that name, the
            // image is left as it is.
            selectedAvatarName = userData.avatarUrl ?: "man_1"
            updateAvatarImage(selectedAvatarName)
        }

        binding.btnBack.setOnClickListener { finish() }

        binding.imgAvatar.setOnClickListener { showAvatarPickerDialog() }

        binding.btnSave.setOnClickListener {
            val fName = binding.edtFirstName.text.toString().trim()
            val lName = binding.edtLastName.text.toString().trim()

            // Only the first name is required. A last name that is blank after trimming is sent as
            // an empty string.
            if (fName.isEmpty()) {
                ToastCompat.makeText(this, "لطفا نام را وارد کنید", Toast.LENGTH_SHORT, 0).show()
                return@setOnClickListener
            }

            // The save button stays disabled while isLoading is true, so repeated taps during a
            // request do nothing.
            viewModel.updateProfile(fName, lName, selectedAvatarName)
        }

        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    private fun setupObservers() {
        viewModel.isLoading.observe(this) { isLoading ->
            binding.btnSave.isEnabled = !isLoading
        }

        // Success stores the user and closes the screen. LogoutSuccess ends the session. Error
        // shows its message. Any other state is ignored.
        viewModel.profileResult.observe(this) { result ->
            when(result) {
                is ProfileUiState.Success -> {
                    // Falls back to a fixed success text when the server message is null.
                    ToastCompat.makeText(this, result.message ?: "اطلاعات با موفقیت بروزرسانی شد", Toast.LENGTH_SHORT, 0).show()
                    // Persist the updated user locally
                    prefs.userData = result.user
                    finish()
                }
                is ProfileUiState.LogoutSuccess -> {
                    performLogout()
                }
                is ProfileUiState.Error -> {
                    ToastCompat.makeText(this, result.message, Toast.LENGTH_LONG, 0).show()
                }
                else -> {}
            }
        }
    }

    private fun showAvatarPickerDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_avatar_picker, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // Pairs each clickable view in the dialog with the drawable name that gets stored for it.
        val avatars = listOf(
            R.id.avatar_man_1 to "man_1",
            R.id.avatar_man_2 to "man_2",
            R.id.avatar_man_3 to "man_3",
            R.id.avatar_woman_1 to "woman_1",
            R.id.avatar_woman_2 to "woman_2",
            R.id.avatar_woman_3 to "woman_3"
        )

        // A pick only changes the local selection and preview. Nothing is sent until Save is
        // pressed.
        avatars.forEach { (id, name) ->
            dialogView.findViewById<View>(id).setOnClickListener {
                selectedAvatarName = name
                updateAvatarImage(name)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun updateAvatarImage(name: String) {
        // getIdentifier returns 0 when no drawable matches the name, and then the image is not
        // changed.
        val resId = resources.getIdentifier(name, "drawable", packageName)
        if (resId != 0) binding.imgAvatar.setImageResource(resId)
    }

    private fun showLogoutDialog() {
        // Only the positive button calls viewModel.logout. The session itself is cleared later, in
        // performLogout, after LogoutSuccess arrives.
        AlertDialog.Builder(this)
            .setTitle(R.string.logout_confirm_title)
            .setMessage(R.string.logout_confirm_msg)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.logout() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun performLogout() {
        prefs.clearSession()

        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so pressing back on the
        // login screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
