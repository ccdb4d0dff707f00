/*
 * Wraps an inflated item_sura layout in an object holding its card root and three text views as
 * final fields. Both inflate overloads build the tree and pass its root to bind, which finds each
 * child by id, throws on the first one absent, and only then calls the private constructor; code
 * holding an already inflated root calls bind directly.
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

public final class ItemSuraBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textSuraInfo;

  @NonNull
  public final TextView textSuraName;

  @NonNull
  public final TextView textSuraNumber;

  private ItemSuraBinding(@NonNull MaterialCardView rootView, @NonNull TextView textSuraInfo,
      @NonNull TextView textSuraName, @NonNull TextView textSuraNumber) {
    this.rootView = rootView;
    this.textSuraInfo = textSuraInfo;
    this.textSuraName = textSuraName;
    this.textSuraNumber = textSuraNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters while false stops the inflater from attaching, so
    // the returned view is the card root rather than parent.
    View root = inflater.inflate(R.layout.item_sura, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order text_sura_info, text_sura_name, text_sura_number and stop at the
    // first null with id still holding that view's id; if text_sura_info and text_sura_name are
    // both absent, only text_sura_info is reported, since text_sura_name is never looked up.
    missingId: {
      id = R.id.text_sura_info;
      TextView textSuraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSuraInfo == null) {
        break missingId;
      }

      id = R.id.text_sura_name;
      TextView textSuraName = ViewBindings.findChildViewById(rootView, id);
      if (textSuraName == null) {
        break missingId;
      }

      id = R.id.text_sura_number;
      TextView textSuraNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSuraNumber == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all three
      // children were found.
      return new ItemSuraBinding((MaterialCardView) rootView, textSuraInfo, textSuraName,
          textSuraNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the package:type/entry form, for example
    // "ir.galvolia.sepehr:id/text_sura_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
