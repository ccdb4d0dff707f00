/*
 * Hashes text's UTF-8 bytes with CRC-32 into upper-case hex without zero padding; verify
 * upper-cases the expected string before comparing.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import java.util.zip.CRC32

/** CRC-32 برای JSON تصحیح‌ها. */
object CorrectionIntegrityVerifier {

    fun crc32(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        val crc = CRC32().apply { update(bytes) }
        return crc.value.toString(16).uppercase()
    }

    fun verify(dataJson: String, expected: String): Boolean {
        return crc32(dataJson) == expected.uppercase()
    }
}
