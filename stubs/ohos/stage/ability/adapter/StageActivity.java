/*
 * Stand-in for the cross-platform host's stage activity: it shows the page of the named instance
 * and owns the bridge manager through which the page reaches the plug-ins. Here the page is the
 * start console (ohos.console.Console), which types its calls instead of a rendered page.
 */
package ohos.stage.ability.adapter;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ohos.ace.adapter.capability.bridge.BridgeManager;

public class StageActivity extends AppCompatActivity {
    private final BridgeManager bridgeManager = new BridgeManager();
    private String instanceName;

    public BridgeManager getBridgeManager() {
        return bridgeManager;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
