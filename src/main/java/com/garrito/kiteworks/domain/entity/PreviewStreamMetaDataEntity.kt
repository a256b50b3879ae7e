/*
 * Bundles a preview's input stream with its declared length and MIME type.
 */
package com.garrito.kiteworks.domain.entity

import java.io.InputStream

data class PreviewStreamMetaDataEntity(val stream: InputStream, val length: Long, val mimeType: String)
