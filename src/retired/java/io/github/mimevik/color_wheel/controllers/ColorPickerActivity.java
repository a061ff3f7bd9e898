/*
 * Turns the center pixel of a live camera preview into up to four collected colors, which can be
 * opened, edited, saved or sent to the DCW screen. onCreate loads preferences, wires the buttons
 * and, once camera permission is held, calls startCamera. startCamera binds the preview and starts
 * a timer whose ticks run updateColorPreview on the UI thread. The shared counter colorCount
 * decides which slot follows the camera, which slots show their stored value as text, and which
 * click handlers the add and delete buttons install on the four slot views. The frozen flag,
 * flipped by toggleFreeze, stops the live slot from following the camera and shows or hides the
 * DCW button.
 */
package io.github.mimevik.color_wheel.Controllers;

import a.b.k.b0;
import a.b.k.e0;
import a.d.b.f1;
import a.d.b.o1;
import a.d.b.r0;
import a.d.b.s1.d0;
import a.d.b.s1.k0;
import a.d.b.s1.m0;
import a.d.b.s1.v0;
import a.d.b.s1.y0;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import c.a.a.a.c.ColorNavigator;
import c.a.a.a.d.ColorConverter;
import c.a.a.a.g.ColorFeedback;

import io.github.mimevik.color_wheel.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import a.j.d.ActivityCompat;
import a.j.e.ContextCompat;

/**
 * Every click handler is a static method that takes the activity as an argument, so the lambdas
 * below pass ColorPickerActivity.this or a captured activity instead of relying on an implicit
 * receiver.
 */
public final class ColorPickerActivity extends b0 {

  /**
   * hasCameraPermission checks every entry, and onCreate requests them all under request code 10.
   */
  public static final String[] CAMERA_PERMISSIONS = { "android.permission.CAMERA" };

  public ExecutorService cameraExecutor;
  /** The colour sampler started by startCamera; onDestroy cancels it. */
  public Timer sampler;

  /**
   * While true, updateColorPreview still records sampledColor but stops copying it into the live
   * slot, so that slot keeps the value from the last unfrozen tick.
   */
  public boolean frozen;

  /**
   * Always one more than the number of stored colors, kept between 1 and 5: slot number colorCount
   * is the one the camera feeds. For example, 3 means color1 and color2 are fixed and color3 is
   * live, while at 5 all four are fixed.
   */
  public int colorCount = 1;
  /**
   * All four slots and the two sample fields start from the same constant until the first timer
   * tick overwrites the live slot.
   */
  public int color1 = 500017;
  public int color2 = 500017;
  public int color3 = 500017;
  public int color4 = 500017;
  /**
   * Center pixel from the latest tick, written even while frozen; toggleFreeze copies it into
   * frozenColor.
   */
  public int sampledColor = 500017;
  /**
   * Snapshot taken on each toggleFreeze, and the value handed to the DCW screen by
   * onOpenDcwClicked.
   */
  public int frozenColor = 500017;
  /**
   * Passed to ColorConverter.formatColor to choose how slot values are written as text.
   */
  public int colorOutputMode = 1;
  public boolean vibrationOn = true;
  /**
   * Gates onSaveClicked together with colorCount.
   */
  public boolean saveAllowed = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_color_picker);

    // Both settings are read once here, so changes made elsewhere apply only after this activity
    // is created again.
    SharedPreferences prefs = getSharedPreferences("sharedPreferences", MODE_PRIVATE);

    colorOutputMode = prefs.getInt("selectedColorOutputMode", 1);
    vibrationOn = prefs.getBoolean("isVibrationOn", true);

    ((ImageButton) findViewById(R.id.button_edit_cc_color_picker)).setOnClickListener((clickedView) -> {
      onEditClicked(ColorPickerActivity.this, clickedView);
    });
    ((Button) findViewById(R.id.button_add_color)).setOnClickListener((clickedView) -> {
      onAddColorClicked(ColorPickerActivity.this, clickedView);
    });
    ((Button) findViewById(R.id.button_delete_color)).setOnClickListener((clickedView) -> {
      onDeleteColorClicked(ColorPickerActivity.this, clickedView);
    });
    ((Button) findViewById(R.id.button_freeze_color)).setOnClickListener((clickedView) -> {
      onFreezeClicked(ColorPickerActivity.this, clickedView);
    });
    ((ImageButton) findViewById(R.id.button_back_color_picker)).setOnClickListener((clickedView) -> {
      onBackClicked(ColorPickerActivity.this, clickedView);
    });
    ((ImageButton) findViewById(R.id.button_color_picker_save)).setOnClickListener((clickedView) -> {
      onSaveClicked(ColorPickerActivity.this, clickedView);
    });
    ((ImageButton) findViewById(R.id.button_info_open_dcw)).setOnClickListener((clickedView) -> {
      onOpenDcwClicked(ColorPickerActivity.this, clickedView);
    });

    // Uses the first external media directory when one exists, with a subfolder named after the
    // app string, and creates it if needed.
    File[] externalMediaDirs = getExternalMediaDirs();
    File mediaDir = externalMediaDirs.length != 0 ? externalMediaDirs[0] : null;
    mediaDir = mediaDir != null ? new File(mediaDir, getResources().getString(R.string.app_name)) : null;
    if (mediaDir != null)
      mediaDir.mkdirs();

    // Falls back to internal app storage when no media directory exists or mkdirs could not create
    // it.
    File filesDir = (mediaDir != null && mediaDir.exists()) ? mediaDir : getFilesDir();

    cameraExecutor = Executors.newSingleThreadExecutor();

    // Without permission the camera starts later in onRequestPermissionsResult, so the timer and
    // preview only exist once permission is held.
    if (hasCameraPermission()) {
      startCamera();
    } else {
      ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 10);
    }
  }

  /**
   * The empty ignore handlers replace earlier listeners on slots that should not react, so a click
   * on a live or unused slot does nothing.
   */
  public static final void ignoreColor2ClickAfterAddingToTwo(View view) {
  }
  public static final void ignoreColor3ClickAfterAddingToTwo(View view) {
  }
  public static final void ignoreColor4ClickAfterAddingToTwo(View view) {
  }
  public static final void ignoreColor3ClickAfterAddingToThree(View view) {
  }
  public static final void ignoreColor4ClickAfterAddingToThree(View view) {
  }
  public static final void ignoreColor4ClickAfterAddingToFour(View view) {
  }
  public static final void ignoreColor1ClickAfterAddingToOne(View view) {
  }
  public static final void ignoreColor2ClickAfterAddingToOne(View view) {
  }
  public static final void ignoreColor3ClickAfterAddingToOne(View view) {
  }
  public static final void ignoreColor4ClickAfterAddingToOne(View view) {
  }
  public static final void ignoreColor1ClickAfterRemovingToOne(View view) {
  }
  public static final void ignoreColor2ClickAfterRemovingToOne(View view) {
  }
  public static final void ignoreColor3ClickAfterRemovingToOne(View view) {
  }
  public static final void ignoreColor4ClickAfterRemovingToOne(View view) {
  }
  public static final void ignoreColor2ClickAfterRemovingToTwo(View view) {
  }
  public static final void ignoreColor3ClickAfterRemovingToTwo(View view) {
  }
  public static final void ignoreColor4ClickAfterRemovingToTwo(View view) {
  }
  public static final void ignoreColor3ClickAfterRemovingToThree(View view) {
  }
  public static final void ignoreColor4ClickAfterRemovingToThree(View view) {
  }
  public static final void ignoreColor4ClickAfterRemovingToFour(View view) {
  }

  public static final void onAddColorClicked(ColorPickerActivity activity, View view) {
    // Vibration happens before the freeze check, so a frozen add also triggers toggleFreeze's own
    // vibration.
    ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);

    // Unfreezing first lets the newly opened slot follow the camera and hides the DCW button.
    if (activity.frozen)
      activity.toggleFreeze();

    // colorCount can reach 5, meaning four stored colors and no live slot; at 5 the else branch
    // runs instead.
    if (activity.colorCount <= 4) {
      ++activity.colorCount;

      // After the increment, slots below colorCount open their stored color when clicked, and the
      // live slot and the ones after it get no-op listeners. For example, going from 3 to 4 makes
      // slots 1 to 3 clickable and slot 4 inert.
      switch (activity.colorCount) {
        case 1:
          ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener(ColorPickerActivity::ignoreColor1ClickAfterAddingToOne);
          ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener(ColorPickerActivity::ignoreColor2ClickAfterAddingToOne);
          ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterAddingToOne);
          ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterAddingToOne);
          break;

        case 2:
          ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
            onColor1ClickedAfterAddingToTwo(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener(ColorPickerActivity::ignoreColor2ClickAfterAddingToTwo);
          ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterAddingToTwo);
          ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterAddingToTwo);
          break;

        case 3:
          ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
            onColor1ClickedAfterAddingToThree(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
            onColor2ClickedAfterAddingToThree(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterAddingToThree);
          ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterAddingToThree);
          break;

        case 4:
          ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
            onColor1ClickedAfterAddingToFour(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
            onColor2ClickedAfterAddingToFour(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener((clickedView) -> {
            onColor3ClickedAfterAddingToFour(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterAddingToFour);
          break;

        // At 5 all four slots hold fixed colors, so each one opens its own value.
        case 5:
          ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
            onColor1ClickedAfterAddingToFive(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
            onColor2ClickedAfterAddingToFive(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener((clickedView) -> {
            onColor3ClickedAfterAddingToFive(activity, clickedView);
          });
          ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener((clickedView) -> {
            onColor4ClickedAfterAddingToFive(activity, clickedView);
          });
      }
    } else {
      // all slots are taken: flash the delete button and show the last color's value
      ((Button) activity.findViewById(R.id.button_delete_color)).setTextColor(ContextCompat.getColor(activity, R.color.pink));
      (new Handler()).postDelayed(() -> {
        // Restores the delete button's text color 100 ms after it was turned pink.
        resetDeleteButtonColor(activity);
      }, 100L);
      ((TextView) activity.findViewById(R.id.textView_color4)).setText(ColorConverter.Companion.formatColor(activity.color4, activity.colorOutputMode, false));
    }
  }

  /**
   * Runs on the main executor once the provider future completes; it builds the preview from a
   * fresh config, attaches it to the viewFinder view and binds it to this activity with selector
   * r0.b.
   */
  public static final void bindCameraPreview(b.d.b.a.a.a_2 cameraProviderFuture, ColorPickerActivity activity) {
      Object providerResult;
      try {
          providerResult = cameraProviderFuture.get();
      } catch (Throwable thrown) {
          // Any failure from get is rethrown unchanged through rethrow, so the original exception
          // type reaches the caller without a throws clause.
          throw rethrow(thrown);
      }
      a.d.c.c_2 cameraProvider = (a.d.c.c_2) providerResult;

      f1.c_2 builder = new f1.c_2(v0.f());
      // Rejects a config where both the m0.e and m0.g options are set, as the exception message
      // states.
      if (builder.a_4.a(m0.e, (Object) null) != null && builder.a_4.a(m0.g, (Object) null) != null) {
          throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
      }
      // Stores 35 under the k0.a_4 key when the y0.w option is present, and 34 otherwise.
      builder.a_4.a(k0.a_4, v0.x, Integer.valueOf(builder.a_4.a(y0.w, (Object) null) != null ? 35 : 34));
      f1 preview = new f1(builder.b());

      // attach the preview output to the view finder
      PreviewView previewView = (PreviewView) activity.findViewById(R.id.viewFinder);
      e0.i.a();
      // Clears whatever the view held before a new surface provider is attached.
      previewView.removeAllViews();
      // Each surface request from the preview is forwarded to the PreviewView.
      f1.e surfaceProvider = request -> previewView.a(request);
      Executor surfaceExecutor = f1.q;
      e0.i.a();
      preview.k = surfaceProvider;
      preview.l = surfaceExecutor;
      preview.e = o1.b_2.ACTIVE;
      preview.i();
      a.g.a.b_2 pendingCompleter = preview.m;
      // A completer waiting in preview.m receives the provider and executor pair and is then
      // cleared, so it is completed only once. Otherwise, if preview.n is set, preview.b_4 is
      // rebuilt from it.
      if (pendingCompleter != null) {
          pendingCompleter.a(new Pair(preview.k, preview.l));
          preview.m = null;
      } else if (preview.n != null) {
          preview.b_4 = preview.a(preview.d(), (y0) preview.f_3, preview.n).a();
      }
      d0 surface = preview.o;
      if (surface != null) {
          surface.a();
      }
      preview.h();

      r0 cameraSelector = r0.b;
      // Any exception from the unbind and bind calls is swallowed, leaving the preview empty while
      // the timer keeps running.
      try {
          e0.i.a();
          cameraProvider.a_4.b();
          cameraProvider.a(activity, cameraSelector, preview);
      } catch (Exception e) {
          // binding failures are ignored
      }
  }

  /**
   * Called 100 ms after onSaveClicked turns the add button pink.
   */
  public static final void resetAddButtonColor(ColorPickerActivity activity) {
    ((Button) activity.findViewById(R.id.button_add_color)).setTextColor(ContextCompat.getColor(activity, R.color.myWhite));
  }

  public static final void resetDeleteButtonColor(ColorPickerActivity activity) {
      Button deleteColorButton = (Button) activity.findViewById(R.id.button_delete_color);
      deleteColorButton.setTextColor(ContextCompat.getColor(activity, R.color.myWhite));
  }

  /**
   * Each onColorN handler opens the stored value of slot N through ColorNavigator.openColor. The
   * add and delete variants with the same slot do the same thing and differ only in which handler
   * installed them.
   */
  public static final void onColor1ClickedAfterAddingToTwo(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor1ClickedAfterAddingToThree(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterAddingToThree(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor1ClickedAfterAddingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterAddingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor3ClickedAfterAddingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color3);
  }

  public static final void onColor1ClickedAfterAddingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterAddingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor3ClickedAfterAddingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color3);
  }

  public static final void onColor4ClickedAfterAddingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color4);
  }

  public static final void onDeleteColorClicked(ColorPickerActivity activity, View view) {
    ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);
    if (activity.frozen)
      activity.toggleFreeze();
    // The counter never drops below 1, so deleting with no stored colors only rebinds the slots
    // for count 1.
    if (activity.colorCount != 1)
      --activity.colorCount;

    // Rebinds the slot listeners with the same layout as onAddColorClicked for the new count. For
    // example, going from 4 to 3 leaves slots 1 and 2 clickable and makes slot 3 live and inert.
    switch (activity.colorCount) {
      case 1:
        ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener(ColorPickerActivity::ignoreColor1ClickAfterRemovingToOne);
        ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener(ColorPickerActivity::ignoreColor2ClickAfterRemovingToOne);
        ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterRemovingToOne);
        ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterRemovingToOne);
        break;
      case 2:
        ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
          onColor1ClickedAfterRemovingToTwo(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener(ColorPickerActivity::ignoreColor2ClickAfterRemovingToTwo);
        ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterRemovingToTwo);
        ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterRemovingToTwo);
        break;
      case 3:
        ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
          onColor1ClickedAfterRemovingToThree(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
          onColor2ClickedAfterRemovingToThree(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener(ColorPickerActivity::ignoreColor3ClickAfterRemovingToThree);
        ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterRemovingToThree);
        break;
      case 4:
        ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
          onColor1ClickedAfterRemovingToFour(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
          onColor2ClickedAfterRemovingToFour(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener((clickedView) -> {
          onColor3ClickedAfterRemovingToFour(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener(ColorPickerActivity::ignoreColor4ClickAfterRemovingToFour);
        break;
      case 5:
        ((TextView) activity.findViewById(R.id.textView_color1)).setOnClickListener((clickedView) -> {
          onColor1ClickedAfterRemovingToFive(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color2)).setOnClickListener((clickedView) -> {
          onColor2ClickedAfterRemovingToFive(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color3)).setOnClickListener((clickedView) -> {
          onColor3ClickedAfterRemovingToFive(activity, clickedView);
        });
        ((TextView) activity.findViewById(R.id.textView_color4)).setOnClickListener((clickedView) -> {
          onColor4ClickedAfterRemovingToFive(activity, clickedView);
        });
    }
  }

  public static final void onColor1ClickedAfterRemovingToTwo(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor1ClickedAfterRemovingToThree(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterRemovingToThree(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor1ClickedAfterRemovingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterRemovingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor3ClickedAfterRemovingToFour(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color3);
  }

  public static final void onColor1ClickedAfterRemovingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color1);
  }

  public static final void onColor2ClickedAfterRemovingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color2);
  }

  public static final void onColor3ClickedAfterRemovingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color3);
  }

  public static final void onColor4ClickedAfterRemovingToFive(ColorPickerActivity activity, View clickedView) {
    ColorNavigator.openColor(activity, activity.color4);
  }

  public static final void onFreezeClicked(ColorPickerActivity activity, View view) {
    activity.toggleFreeze();
  }

  public static final void onEditClicked(ColorPickerActivity activity, View view) {
    // Needs at least two stored colors (colorCount 3 or more) before editing opens.
    if (activity.colorCount > 2) {
      ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);
      // Disabling the three image buttons blocks double launches; onStart enables them again when
      // this activity returns.
      activity.setControlsEnabled(false);
      Intent editCCIntent = new Intent(activity, EditCCActivity.class);
      // Sends the stored count, not the slot counter: colorCount 4 sends 3. All four color fields
      // are sent regardless of count.
      editCCIntent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.colorCount - 1);
      editCCIntent.putExtra("EXTRA_COLOR_1", activity.color1);
      editCCIntent.putExtra("EXTRA_COLOR_2", activity.color2);
      editCCIntent.putExtra("EXTRA_COLOR_3", activity.color3);
      editCCIntent.putExtra("EXTRA_COLOR_4", activity.color4);
      activity.startActivity(editCCIntent);
    }
  }

  public static final void onSaveClicked(ColorPickerActivity activity, View view) {
    int selectedOption;
    ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);
    // colorCount 1 means nothing has been stored yet, so the else branch prompts the user and
    // flashes the add button.
    if (activity.colorCount != 1 && activity.saveAllowed) {
      // the number of saved colors is one less than the slot counter
      switch (activity.colorCount) {
        case 2:
          selectedOption = 1;
          break;
        case 3:
          selectedOption = 2;
          break;
        case 4:
          selectedOption = 3;
          break;
        case 5:
          selectedOption = 4;
          break;
        default:
          return;
      }
      // Example: colorCount 4 gives selectedOption 3, so the first three colors are saved.
      ColorNavigator.saveColors(activity, selectedOption, activity.color1, activity.color2, activity.color3, activity.color4);
    } else {
      ColorFeedback.Companion.showMessage(activity.getString(R.string.addColorFirst), activity, true);
      ((Button) activity.findViewById(R.id.button_add_color)).setTextColor(ContextCompat.getColor(activity, R.color.pink));
      (new Handler()).postDelayed(() -> {
        resetAddButtonColor(activity);
      }, 100L);
    }
  }

  public static final void onOpenDcwClicked(ColorPickerActivity activity, View view) {
    ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);
    // Sends whatever frozenColor holds, even if toggleFreeze skipped setting the DCW color for it.
    ColorNavigator.setDcwColor(activity, activity.frozenColor);
    activity.setControlsEnabled(false);
    Intent DCWIntent = new Intent(activity, DCWActivity.class);
    // The static flag is cleared before launch so the DCW screen opens in its non-default mode.
    MainActivity.DcwLaunchState.dcwDefaultMode = false;
    activity.startActivity(DCWIntent);
  }

  public static final void onBackClicked(ColorPickerActivity activity, View view) {
    ColorFeedback.Companion.vibrate(activity, activity.vibrationOn);
    activity.setControlsEnabled(false);
    activity.f.a();
  }

  public final void setControlsEnabled(boolean isEnabled) {
    // The back, edit and DCW buttons are switched together; each element is cast back to
    // ImageButton before setEnabled.
    for (Object button : d.d.a_2.a(new ImageButton[] {
        (ImageButton) this.findViewById(R.id.button_back_color_picker),
        (ImageButton) this.findViewById(R.id.button_edit_cc_color_picker),
        (ImageButton) this.findViewById(R.id.button_info_open_dcw)})) {
      ((ImageButton) button).setEnabled(isEnabled);
    }
  }

  public final boolean hasCameraPermission() {
    for (String permission : CAMERA_PERMISSIONS) {
      // 0 is PackageManager.PERMISSION_GRANTED, so any missing permission returns false at once.
      if (ContextCompat.checkSelfPermission(this.getBaseContext(), permission) != 0) {
        return false;
      }
    }
    return true;
  }

  public final void toggleFreeze() {
    ColorFeedback.Companion.vibrate(this, this.vibrationOn);
    // Flipping before the color change means the frozen branch below sees the new state.
    this.frozen = !this.frozen;
    if (this.frozen) {
      ((Button) this.findViewById(R.id.button_freeze_color)).setTextColor(ContextCompat.getColor(this, R.color.pink));
    } else {
      ((Button) this.findViewById(R.id.button_freeze_color)).setTextColor(-1);
    }
    // Runs on both freeze and unfreeze, so frozenColor is always the last sample taken at a
    // toggle.
    this.frozenColor = this.sampledColor;
    if (this.frozen) {
      // The DCW button is shown, and the DCW color set, only when frozenColor isn't 1 and
      // isExcludedColor returns false; otherwise the button keeps its current visibility.
      if (this.frozenColor != 1 && !ColorConverter.Companion.isExcludedColor(this.frozenColor)) {
        ((ImageButton) this.findViewById(R.id.button_info_open_dcw)).setVisibility(View.VISIBLE);
        ColorNavigator.setDcwColor(this, this.frozenColor);
      }
    } else {
      ((ImageButton) this.findViewById(R.id.button_info_open_dcw)).setVisibility(View.INVISIBLE);
    }
  }

  public final void startCamera() {
      b.d.b.a.a.a_2 cameraProviderFuture = a.d.c.c_2.a(this);

      // The listener runs on the main executor, so bindCameraPreview can touch views directly.
      cameraProviderFuture.a(() -> {
              ColorPickerActivity.bindCameraPreview(cameraProviderFuture, this);
      }, ContextCompat.getMainExecutor(this));

      // sample the preview periodically
      (sampler = new Timer()).scheduleAtFixedRate(new TimerTask() {
              @Override
              public void run() {
                  runOnUiThread(() -> ColorPickerActivity.updateColorPreview(ColorPickerActivity.this));
              }
      }, 400L, 200L);
  }

  /**
   * The Timer posts this to the main thread every 200 ms after a 400 ms delay, so its view
   * updates happen on the UI thread.
   */
  public static final void updateColorPreview(ColorPickerActivity activity) {
    // A tick is skipped while getBitmap returns null, leaving every slot unchanged.
    Bitmap bitmap = ((PreviewView) activity.findViewById(R.id.viewFinder)).getBitmap();
    if (bitmap != null) {
      // the color under the center of the preview
      int pixelColor = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      activity.sampledColor = pixelColor;
      // Slots below colorCount show their formatted value with a contrasting text color, and the
      // live slot and the ones after it show the live color with no text. For example, at
      // colorCount 2 slot 1 shows color1's text while slots 2 to 4 all show color2.
      switch (activity.colorCount) {
        case 1:
          if (!activity.frozen) activity.color1 = pixelColor;
          ((TextView) activity.findViewById(R.id.textView_color1)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color1)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color2)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color2)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color3)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color3)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color4)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color4)).setBackgroundColor(activity.color1);
          break;
        case 2:
          if (!activity.frozen) activity.color2 = pixelColor;
          ((TextView) activity.findViewById(R.id.textView_color1)).setText(ColorConverter.Companion.formatColor(activity.color1, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color1)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color1));
          ((TextView) activity.findViewById(R.id.textView_color1)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color2)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color2)).setBackgroundColor(activity.color2);
          ((TextView) activity.findViewById(R.id.textView_color3)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color3)).setBackgroundColor(activity.color2);
          ((TextView) activity.findViewById(R.id.textView_color4)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color4)).setBackgroundColor(activity.color2);
          break;
        case 3:
          if (!activity.frozen)
            activity.color3 = pixelColor;
          ((TextView) activity.findViewById(R.id.textView_color1)).setText(ColorConverter.Companion.formatColor(activity.color1, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color1)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color1));
          ((TextView) activity.findViewById(R.id.textView_color1)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color2)).setText(ColorConverter.Companion.formatColor(activity.color2, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color2)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color2));
          ((TextView) activity.findViewById(R.id.textView_color2)).setBackgroundColor(activity.color2);
          ((TextView) activity.findViewById(R.id.textView_color3)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color3)).setBackgroundColor(activity.color3);
          ((TextView) activity.findViewById(R.id.textView_color4)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color4)).setBackgroundColor(activity.color3);
          break;
        case 4:
          if (!activity.frozen)
            activity.color4 = pixelColor;
          ((TextView) activity.findViewById(R.id.textView_color1)).setText(ColorConverter.Companion.formatColor(activity.color1, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color1)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color1));
          ((TextView) activity.findViewById(R.id.textView_color1)).setBackgroundColor(activity.color1);
          ((TextView) activity.findViewById(R.id.textView_color2)).setText(ColorConverter.Companion.formatColor(activity.color2, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color2)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color2));
          ((TextView) activity.findViewById(R.id.textView_color2)).setBackgroundColor(activity.color2);
          ((TextView) activity.findViewById(R.id.textView_color3)).setText(ColorConverter.Companion.formatColor(activity.color3, activity.colorOutputMode, false));
          ((TextView) activity.findViewById(R.id.textView_color3)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color3));
          ((TextView) activity.findViewById(R.id.textView_color3)).setBackgroundColor(activity.color3);
          ((TextView) activity.findViewById(R.id.textView_color4)).setText("");
          ((TextView) activity.findViewById(R.id.textView_color4)).setBackgroundColor(activity.color4);
          break;
      // At 5 no slot is written from the camera; all four show their stored values, and only
      // sampledColor keeps following the preview.
      case 5:
        ((TextView) activity.findViewById(R.id.textView_color1)).setText(ColorConverter.Companion.formatColor(activity.color1, activity.colorOutputMode, false));
        ((TextView) activity.findViewById(R.id.textView_color1)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color1));
        ((TextView) activity.findViewById(R.id.textView_color1)).setBackgroundColor(activity.color1);
        ((TextView) activity.findViewById(R.id.textView_color2)).setText(ColorConverter.Companion.formatColor(activity.color2, activity.colorOutputMode, false));
        ((TextView) activity.findViewById(R.id.textView_color2)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color2));
        ((TextView) activity.findViewById(R.id.textView_color2)).setBackgroundColor(activity.color2);
        ((TextView) activity.findViewById(R.id.textView_color3)).setText(ColorConverter.Companion.formatColor(activity.color3, activity.colorOutputMode, false));
        ((TextView) activity.findViewById(R.id.textView_color3)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color3));
        ((TextView) activity.findViewById(R.id.textView_color3)).setBackgroundColor(activity.color3);
        ((TextView) activity.findViewById(R.id.textView_color4)).setText(ColorConverter.Companion.formatColor(activity.color4, activity.colorOutputMode, false));
        ((TextView) activity.findViewById(R.id.textView_color4)).setTextColor(ColorConverter.Companion.contrastTextColor(activity.color4));
        ((TextView) activity.findViewById(R.id.textView_color4)).setBackgroundColor(activity.color4);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // sampler is null when startCamera never ran, for example when permission was refused and
    // finish was called.
    cameraExecutor.shutdown();
    if (sampler != null) sampler.cancel();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // 10 matches the request code used in onCreate. The result is rechecked with
    // hasCameraPermission rather than read from grantResults.
    if (requestCode == 10) {
      if (hasCameraPermission()) {
        startCamera();
      } else {
        Toast.makeText(this, R.string.cameraPermission, Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Re-enables the buttons that the edit, DCW and back handlers disabled before leaving this
    // screen.
    setControlsEnabled(true);
  }

  // rethrows a checked exception without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, and the call site infers T as
    // RuntimeException, so the original Throwable is thrown as is without being declared.
    throw (T) thrown;
  }
}
