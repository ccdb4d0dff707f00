/*
 * Wraps an inflated item_quran_ayah layout in an object holding its card root and three text views
 * as final fields. Both inflate overloads build the view tree and pass its root to bind, which
 * finds each child by id, throws if any is absent, and only then calls the private constructor.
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

public final class ItemQuranAyahBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textArabic;

  @NonNull
  public final TextView textAyahNumber;

  @NonNull
  public final TextView textTranslation;

  private ItemQuranAyahBinding(@NonNull MaterialCardView rootView, @NonNull TextView textArabic,
      @NonNull TextView textAyahNumber, @NonNull TextView textTranslation) {
    this.rootView = rootView;
    this.textArabic = textArabic;
    this.textAyahNumber = textAyahNumber;
    this.textTranslation = textTranslation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuranAyahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuranAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while false stops the inflater attaching;
    // with true it would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_quran_ayah, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuranAyahBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent view
    // in the order text_arabic, text_ayah_number, text_translation; if only text_ayah_number is
    // absent, the message ends with ir.galvolia.sepehr:id/text_ayah_number.
    missingId: {
      id = R.id.text_arabic;
      TextView textArabic = ViewBindings.findChildViewById(rootView, id);
      if (textArabic == null) {
        break missingId;
      }

      id = R.id.text_ayah_number;
      TextView textAyahNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAyahNumber == null) {
        break missingId;
      }

      id = R.id.text_translation;
      TextView textTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textTranslation == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, even after all three
      // children were found.
      return new ItemQuranAyahBinding((MaterialCardView) rootView, textArabic, textAyahNumber,
          textTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
