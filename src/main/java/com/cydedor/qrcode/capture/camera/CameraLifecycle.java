package com.cydedor.qrcode.capture.camera;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Called when the scanner opens and releases the camera. On old devices that expose the hidden
 * IHardwareService, the flashlight is switched off at both points so it never stays lit while
 * scanning; elsewhere these calls do nothing.
 */
public final class CameraLifecycle {

	private static final Object hardwareService = getHardwareService();
	private static final Method setFlashEnabledMethod = hardwareService == null ? null
			: getMethod(hardwareService.getClass(), "setFlashlightEnabled", boolean.class);

	private CameraLifecycle() {
	}

	public static void onOpen() {
		setFlashlight(false);
	}

	public static void onRelease() {
		setFlashlight(false);
	}

	private static void setFlashlight(boolean active) {
		if (hardwareService != null && setFlashEnabledMethod != null) {
			invoke(setFlashEnabledMethod, hardwareService, active);
		}
	}

	private static Object getHardwareService() {
		try {
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method getService = getMethod(serviceManager, "getService", String.class);
			Object binder = getService == null ? null : invoke(getService, null, "hardware");
			if (binder == null) {
				return null;
			}
			Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
			Method asInterface = getMethod(stub, "asInterface", IBinder.class);
			return asInterface == null ? null : invoke(asInterface, null, binder);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static Method getMethod(Class<?> clazz, String name, Class<?>... argClasses) {
		try {
			return clazz.getMethod(name, argClasses);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Object invoke(Method method, Object instance, Object... args) {
		try {
			return method.invoke(instance, args);
		} catch (Exception e) {
			return null;
		}
	}
}
