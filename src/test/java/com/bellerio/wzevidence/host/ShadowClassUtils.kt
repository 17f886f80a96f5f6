/*
 * Lists the class names directly inside a package, nested ones included, by scanning every class
 * path root that holds the package's folder, whether that root is a directory or a jar.
 */
package com.bellerio.wzevidence.host

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection

/**
 * The host's part of ARouter's start: on a device ARouter lists the classes of a package by reading the APK's dex files;
 * under Robolectric the installed app is the class path, so the same listing is read from there.
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val path = packageName.replace('.', '/')
            val names = sortedSetOf<String>()
            // A directory root lists its .class files. A jar root keeps only entries right under
            // the path, so com/x/A.class gives com.x.A while com/x/sub/B.class is skipped. The
            // sorted set merges names found in more than one root.
            for (url in ShadowClassUtils::class.java.classLoader!!.getResources(path)) when (url.protocol) {
                "file" -> File(url.toURI()).listFiles()!!.filter { it.name.endsWith(".class") }
                    .mapTo(names) { "$packageName.${it.name.removeSuffix(".class")}" }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence().map { it.name }
                    .filter { it.startsWith("$path/") && it.endsWith(".class") && '/' !in it.removePrefix("$path/") }
                    .mapTo(names) { it.removeSuffix(".class").replace('/', '.') }
            }
            return names
        }
    }
}
