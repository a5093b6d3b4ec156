package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf;

/**
 * The user's auto-bill switches: the master switch and one for each payment app.
 */
public interface OpenActionListener {
    boolean allOpenAction();

    boolean wxOpenAction();

    boolean zfbOpenAction();

    boolean tbOpenAction();

    boolean unionPayOpenAction();

    boolean dyOpenAction();

    boolean dyLiteOpenAction();

    boolean dyBoomOpenAction();

    boolean mtOpenAction();

    boolean mtWmOpenAction();

    boolean jdOpenAction();

    boolean jdjrOpenAction();

    boolean pddOpenAction();
}
