package com.pax.eagledex.auth.license

import android.util.Xml
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Reads the content of a license file: the XML root <license> holds one element per field of
 * model.LicenseData, named by its @SerializedName key. An element whose children are all named
 * like it without its last "s" (<products> of <product>, <platforms> of <platform>) is a list.
 */
class LicenseData {
    companion object {

        /**
         * The license and "" as its message; null when the text is no license.
         */
        fun fromXml(xml: String): Pair<com.pax.eagledex.model.LicenseData, String>? {
            return try {
                val parser = Xml.newPullParser()
                parser.setInput(StringReader(xml))
                // Skips the prolog and whitespace up to the root tag; anything else throws, which
                // is caught and gives null.
                parser.nextTag()
                if ("license" != parser.name) {
                    return null
                }
                val data = Gson().fromJson(readElement(parser), com.pax.eagledex.model.LicenseData::class.java)
                data?.let { Pair(it, "") }
            } catch (e: Exception) {
                null
            }
        }

        private fun readElement(parser: XmlPullParser): JsonElement {
            val name = parser.name
            val children = mutableListOf<Pair<String, JsonElement>>()
            val text = StringBuilder()
            while (XmlPullParser.END_TAG != parser.next()) {
                when (parser.eventType) {
                    // The recursive call consumes the child's end tag, so this loop stops only at
                    // this element's own end tag.
                    XmlPullParser.START_TAG -> children.add(Pair(parser.name, readElement(parser)))
                    // Text between child elements is collected too, but it is dropped when there
                    // are children.
                    XmlPullParser.TEXT -> text.append(parser.text)
                }
            }
            if (children.isEmpty()) {
                // Leaves are always strings; Gson converts them to the model's types, as
                // issuedDate "1650000000000" becomes a Long. An empty element gives "".
                return JsonPrimitive(text.toString().trim())
            }
            // A single <product> in <products> still becomes a one-item array. An empty
            // <products/> becomes "", not [].
            if (children.all { it.first + "s" == name }) {
                return JsonArray().apply { children.forEach { add(it.second) } }
            }
            // A repeated child name in an object keeps only the last value.
            return JsonObject().apply { children.forEach { add(it.first, it.second) } }
        }
    }
}
