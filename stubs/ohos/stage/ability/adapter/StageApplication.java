/*
 * Stand-in for the cross-platform host's application, which starts its runtime; the Android
 * application adds nothing here.
 */
package ohos.stage.ability.adapter;

import android.app.Application;

public class StageApplication extends Application {
}
