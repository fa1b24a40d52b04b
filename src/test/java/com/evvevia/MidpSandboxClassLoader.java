package com.evvevia;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;

/**
 * Robolectric leaves every javax.* class to the JVM's class loader, where Android is not
 * simulated; the MIDP bridge (javax.microedition.*) uses Android, so its sandbox loads it too.
 * Registered in META-INF/services.
 */
public class MidpSandboxClassLoader extends AndroidSandbox.SdkSandboxClassLoader {
	@Inject
	public MidpSandboxClassLoader(InstrumentationConfiguration config, @Named("runtimeSdk") Sdk runtimeSdk, ClassInstrumentor classInstrumentor) {
		super(withMidp(config), runtimeSdk, classInstrumentor);
	}

	private static InstrumentationConfiguration withMidp(InstrumentationConfiguration config) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(config);
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
				b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
