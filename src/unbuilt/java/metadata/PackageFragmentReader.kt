/*
 * Reads a version header from a stream and parses the rest as a package fragment only if that
 * version is compatible, closing the stream either way.
 */
package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

public fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    return this.use { stream ->
        val version = BinaryVersion.read(stream)
        // An incompatible version yields a null fragment, but the version read is still returned
        // beside it.
        val proto =
            if (version.isCompatible) {
                // Extensions are registered before parsing so extension fields in the fragment are
                // recognized.
                val extensionRegistry = ExtensionRegistryLite.newInstance()
                MetadataExtensions.registerExtensions(extensionRegistry)
                ProtoBuf.PackageFragment.parseFrom(stream, extensionRegistry)
            } else {
                null
            }
        Pair(proto, version)
    }
}
