package com.dortenix.textrepeater;

import adminapi.AdminApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;

/**
 * Runs the app as its host would: the manifest's content providers (Firebase's and androidx
 * startup's) are installed before the Application starts, and the admin API stand-in from stubs/
 * answers on the address that Config.BASE_DOMAIN is given, from a copy of its data file.
 */
public class AppRunner extends RobolectricTestRunner {
    private static AdminApiServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        startServer();
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static synchronized void startServer() throws IOException {
        if (server != null) return;
        Files.createDirectories(AppTest.DATA.getParent());
        AppTest.resetData();
        Files.deleteIfExists(AppTest.STATE);
        server = new AdminApiServer(AppTest.DATA, AppTest.STATE);
        server.start(URI.create(System.getProperty("textrepeater.base_domain")).getPort());
    }
}
