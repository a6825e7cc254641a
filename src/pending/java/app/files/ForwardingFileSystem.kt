/*
 * Wraps a SystemFileSystem and forwards each overridden operation to it. Behaviour changes in
 * three places: list returns the entries sorted, metadataOrNull rebuilds metadata that carries a
 * symlink target, and sink first creates the file's parent directories. toString reports the class
 * name and the delegate.
 */
package app.files

import metadata.FileMetadata

import storage.FileHandle
import storage.FileSystem
import storage.Path
import storage.Sink
import storage.Source
import storage.SystemFileSystem

class ForwardingFileSystem(delegate: SystemFileSystem) : FileSystem() {
    /**
     * The delegate is held as the FileSystem base type, and every override below calls it.
     */
    val delegate: FileSystem = delegate

    override fun appendingSink(file: Path): Sink = delegate.appendingSink(file)

    override fun atomicMove(source: Path, target: Path) {
        delegate.atomicMove(source, target)
    }

    override fun createDirectory(dir: Path) {
        delegate.createDirectory(dir)
    }

    override fun delete(path: Path) {
        delegate.delete(path)
    }

    /**
     * Copies the delegate's entries into a new list and sorts it by Path's natural ordering, so
     * callers get the same order whatever the delegate returns.
     */
    override fun list(dir: Path): List<Path> = buildList {
        for (path in delegate.list(dir)) {
            add(path)
        }
        sort()
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path)
        // A missing path gives null, and metadata without a symlink target is returned as is.
        // Metadata with a target is copied field by field into a new FileMetadata with the same
        // values.
        return when (val target = metadata?.symlinkTarget) {
            null -> metadata
            else -> FileMetadata(
                isRegularFile = metadata.isRegularFile,
                isDirectory = metadata.isDirectory,
                symlinkTarget = target,
                size = metadata.size,
                createdAtMillis = metadata.createdAtMillis,
                lastModifiedAtMillis = metadata.lastModifiedAtMillis,
                lastAccessedAtMillis = metadata.lastAccessedAtMillis,
                extras = metadata.extras,
            )
        }
    }

    override fun openReadOnly(file: Path): FileHandle = delegate.openReadOnly(file)

    override fun openReadWrite(file: Path): FileHandle = delegate.openReadWrite(file)

    // Parent directories are created before a sink is opened.
    override fun sink(file: Path): Sink {
        // A file with no parent, such as a root path, skips directory creation and goes straight
        // to the delegate.
        file.parent?.let(::createDirectories)
        return delegate.sink(file)
    }

    override fun source(file: Path): Source = delegate.source(file)

    fun describe(): String = "${this::class.simpleName}($delegate)"

    /**
     * Final, so subclasses always print through describe.
     */
    final override fun toString(): String = describe()
}
