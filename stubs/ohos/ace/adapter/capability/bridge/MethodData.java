/*
 * Stand-in for the cross-platform host's bridge runtime: a call of a page method by name, with
 * its parameters, as a plug-in sends it to the page through BridgePlugin.callMethod.
 */
package ohos.ace.adapter.capability.bridge;

import java.util.Arrays;

public class MethodData {
    private final String methodName;
    private final Object[] parameter;

    public MethodData(String methodName, Object[] parameter) {
        this.methodName = methodName;
        this.parameter = parameter;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        return methodName + Arrays.deepToString(parameter == null ? new Object[0] : parameter);
    }
}
