/*
 * Wraps a content card: a MaterialCardView root with two TextViews named text_arabic and
 * text_translation. Inflation loads R.layout.item_mafatih_content and passes the view to bind.
 * bind looks both children up once and returns a binding only when both are present.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.galvolia.sepehr.R;

public final class ItemMafatihContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textArabic;

  @NonNull
  public final TextView textTranslation;

  /**
   * Private; bind supplies only children it has found.
   */
  private ItemMafatihContentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textArabic, @NonNull TextView textTranslation) {
    this.rootView = rootView;
    this.textArabic = textArabic;
    this.textTranslation = textTranslation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMafatihContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMafatihContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root rather than the parent, so
    // bind below receives the card itself.
    View root = inflater.inflate(R.layout.item_mafatih_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMafatihContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // text_arabic is looked up first, so if both children are missing the exception names
    // text_arabic.
    missingId: {
      id = R.id.text_arabic;
      TextView textArabic = ViewBindings.findChildViewById(rootView, id);
      if (textArabic == null) {
        break missingId;
      }

      id = R.id.text_translation;
      TextView textTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textTranslation == null) {
        break missingId;
      }

      // The layout's root must be a MaterialCardView; otherwise this cast throws
      // ClassCastException.
      return new ItemMafatihContentBinding((MaterialCardView) rootView, textArabic,
          textTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
