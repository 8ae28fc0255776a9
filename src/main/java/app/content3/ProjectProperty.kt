/*
 * A StorageGroup under the given name in a ProjectStorage, adding no members of its own.
 */
package app.content3


class ProjectProperty(name: String, container: ProjectStorage) : StorageGroup(name, container)
