/*
 * Wraps the qaza item card: a MaterialCardView root with minus and plus ImageButtons and two
 * TextViews named text_prayer_name and text_qaza_count. Both inflate overloads load
 * R.layout.item_qaza and pass the view to bind, which resolves the four children once. The binding
 * then exposes them as final fields, and bind throws on the first absent child.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.galvolia.sepehr.R;

public final class ItemQazaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final TextView textPrayerName;

  @NonNull
  public final TextView textQazaCount;

  /**
   * Private; reached only from bind once every child has been found.
   */
  private ItemQazaBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnMinus,
      @NonNull ImageButton btnPlus, @NonNull TextView textPrayerName,
      @NonNull TextView textQazaCount) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.textPrayerName = textPrayerName;
    this.textQazaCount = textQazaCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns this card rather than the parent, which bind
    // needs for its cast. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQazaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The buttons are checked before the text views. A layout missing both btn_plus and
    // text_qaza_count reports only btn_plus, with a message ending in :id/btn_plus.
    missingId: {
      id = R.id.btn_minus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.text_prayer_name;
      TextView textPrayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPrayerName == null) {
        break missingId;
      }

      id = R.id.text_qaza_count;
      TextView textQazaCount = ViewBindings.findChildViewById(rootView, id);
      if (textQazaCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemQazaBinding((MaterialCardView) rootView, btnMinus, btnPlus, textPrayerName,
          textQazaCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
