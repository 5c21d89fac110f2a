/*
 * Wraps the activity_main layout as a view binding: it inflates the layout or takes an existing
 * root and finds the five TextViews by id. It exposes them as non-null fields, and the root
 * RelativeLayout doubles as mainLayout. bind throws with the resource name of the first id it
 * cannot find. MainActivity looks up the same views with findViewById and does not use this class.
 */
package zaldanix.shitty.ranking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zaldanix.shitty.ranking.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView loserText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView winnerText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView instructionText, @NonNull TextView loserText,
      @NonNull RelativeLayout mainLayout, @NonNull TextView thirdText,
      @NonNull TextView titleText, @NonNull TextView winnerText) {
    this.rootView = rootView;
    this.instructionText = instructionText;
    this.loserText = loserText;
    this.mainLayout = mainLayout;
    this.thirdText = thirdText;
    this.titleText = titleText;
    this.winnerText = winnerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned root is the layout's own root; attachToParent true
    // then needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id; only
    // a full set of views reaches the return inside it.
    missingId: {
      id = R.id.instruction_text;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.loser_text;
      TextView loserText = ViewBindings.findChildViewById(rootView, id);
      if (loserText == null) {
        break missingId;
      }

      // The root itself serves as mainLayout rather than a child lookup; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.winner_text;
      TextView winnerText = ViewBindings.findChildViewById(rootView, id);
      if (winnerText == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, instructionText, loserText,
          mainLayout, thirdText, titleText, winnerText);
    }
    // getResourceName returns the full package:type/name form, which makes the missing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
