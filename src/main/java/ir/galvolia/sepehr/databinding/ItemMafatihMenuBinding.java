/*
 * Wraps a menu card: a MaterialCardView root with one TextView named text_subject. Both inflate
 * overloads load R.layout.item_mafatih_menu and delegate to bind. bind fails with a
 * NullPointerException naming the ID if that TextView is absent.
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

public final class ItemMafatihMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textSubject;

  /**
   * Private, so textSubject is always a view that bind has found.
   */
  private ItemMafatihMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textSubject) {
    this.rootView = rootView;
    this.textSubject = textSubject;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMafatihMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMafatihMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself. The optional addView below
    // then attaches it once.
    View root = inflater.inflate(R.layout.item_mafatih_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMafatihMenuBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its ID is reported.
    int id;
    // There is only one lookup, so any exception after this block names text_subject, with a
    // message ending in :id/text_subject.
    missingId: {
      id = R.id.text_subject;
      TextView textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      return new ItemMafatihMenuBinding((MaterialCardView) rootView, textSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
