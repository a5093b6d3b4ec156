/*
 * Stand-in for the system's dialog that asks the user to add an app's Quick Settings tile: the
 * user adds it, so the system creates the tile service, tells it that it was added and answers
 * the app. Registered in robolectric.properties.
 */
package ohos.console

import android.app.StatusBarManager
import android.content.ComponentName
import android.graphics.drawable.Icon
import android.service.quicksettings.TileService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatusBarManager
import java.util.concurrent.Executor
import java.util.function.Consumer

@Implements(StatusBarManager::class)
class ShadowSystemStatusBarManager : ShadowStatusBarManager() {
    @Implementation
    fun requestAddTileService(tile: ComponentName, label: CharSequence, icon: Icon, executor: Executor, callback: Consumer<Int>) {
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(tile.className) as Class<TileService>).create().get()
        service.onTileAdded()
        executor.execute { callback.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED) }
    }
}
