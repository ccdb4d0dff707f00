package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity

/**
 * A menu of four buttons, each starting one tool activity: Qibla, Tasbih, Qaza or Istikhara. The
 * toolbar's navigation icon finishes this screen. No extras are passed to the started activities,
 * and this screen stays on the back stack beneath them.
 */
class IslamicToolsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_islamic_tools)

        // Insets are applied to the root coordinator layout here, not to the toolbar as
        // AllFeaturesActivity does.
        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)

        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.btn_qibla).setOnClickListener {
            startActivity(Intent(this, QiblaActivity::class.java))
        }

        findViewById<TextView>(R.id.btn_tasbih).setOnClickListener {
            startActivity(Intent(this, TasbihActivity::class.java))
        }

        findViewById<TextView>(R.id.btn_qaza).setOnClickListener {
            startActivity(Intent(this, QazaActivity::class.java))
        }

        findViewById<TextView>(R.id.btn_istikhara).setOnClickListener {
            startActivity(Intent(this, IstikharaActivity::class.java))
        }
    }
}
