package app.content3

import section.StorageSection

/**
 * Adds no members, so all of its behaviour comes from StorageSection.
 */
class ProjectProperty(name: String, container: ProjectStorage) : StorageSection(name, container)
