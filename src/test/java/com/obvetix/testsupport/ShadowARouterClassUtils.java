package com.obvetix.testsupport;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter finds its generated route classes (com.alibaba.android.arouter.routes.ARouter$$Root$$<module>, ...)
 * by listing the classes in the APK's dex files; under Robolectric there is no dex file
 * (DexFile's natives are no-ops, the scan finds 0 classes). This shadow lists the same package
 * on the JVM class path instead. Registered in robolectric.properties together with
 * instrumentedPackages=com.alibaba.android.arouter.utils (non-Android classes are only
 * shadowable when Robolectric instruments them).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (f.isFile() && n.endsWith(".class")) {
                        classNames.add(packageName + "." + n.substring(0, n.length() - ".class".length()));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                            classNames.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
