/*
 * Holds three certificates as compile-time PEM strings. Each is built by joining a BEGIN header
 * line, newline-terminated Base64 body lines and an END footer line. The header and footer
 * constants are private, so callers only see the finished text, which ends with a newline after
 * the footer.
 */
package com.pax.eagledex.cert

/**
 * All members live in the companion object, so the constants are read as PaxCerts.CERT_PAX_ROOT_CA
 * and so on, without an instance.
 */
class PaxCerts {
    companion object {
        /**
         * The trailing newline puts each body on its own line after the header, as PEM text
         * requires.
         */
        private const val CA_START = "-----BEGIN CERTIFICATE-----\n"
        /**
         * Every body's last line already ends in a newline, so the footer also starts on its own
         * line and the whole string ends with one.
         */
        private const val CA_END = "-----END CERTIFICATE-----\n"

        /**
         * This const val is built only from other constants and literals, so Kotlin inlines the
         * joined string at each use site. Code compiled against an earlier value keeps that value
         * until it is rebuilt. Any changed, added or dropped character in the body alters or
         * breaks the encoded certificate.
         */
        const val CERT_DST_ROOT_CA_X3 = CA_START +
                "MIIDSjCCAjKgAwIBAgIQRK+wgNajJ7qJMDmGLvhAazANBgkqhkiG9w0BAQUFADA/\n" +
                "MSQwIgYDVQQKExtEaWdpdGFsIFNpZ25hdHVyZSBUcnVzdCBDby4xFzAVBgNVBAMT\n" +
                "DkRTVCBSb290IENBIFgzMB4XDTAwMDkzMDIxMTIxOVoXDTIxMDkzMDE0MDExNVow\n" +
                "PzEkMCIGA1UEChMbRGlnaXRhbCBTaWduYXR1cmUgVHJ1c3QgQ28uMRcwFQYDVQQD\n" +
                "Ew5EU1QgUm9vdCBDQSBYMzCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
                "AN+v6ZdQCINXtMxiZfaQguzH0yxrMMpb7NnDfcdAwRgUi+DoM3ZJKuM/IUmTrE4O\n" +
                "rz5Iy2Xu/NMhD2XSKtkyj4zl93ewEnu1lcCJo6m67XMuegwGMoOifooUMM0RoOEq\n" +
                "OLl5CjH9UL2AZd+3UWODyOKIYepLYYHsUmu5ouJLGiifSKOeDNoJjj4XLh7dIN9b\n" +
                "xiqKqy69cK3FCxolkHRyxXtqqzTWMIn/5WgTe1QLyNau7Fqckh49ZLOMxt+/yUFw\n" +
                "7BZy1SbsOFU5Q9D8/RhcQPGX69Wam40dutolucbY38EVAjqr2m7xPi71XAicPNaD\n" +
                "aeQQmxkqtilX4+U9m5/wAl0CAwEAAaNCMEAwDwYDVR0TAQH/BAUwAwEB/zAOBgNV\n" +
                "HQ8BAf8EBAMCAQYwHQYDVR0OBBYEFMSnsaR7LHH62+FLkHX/xBVghYkQMA0GCSqG\n" +
                "SIb3DQEBBQUAA4IBAQCjGiybFwBcqR7uKGY3Or+Dxz9LwwmglSBd49lZRNI+DT69\n" +
                "ikugdB/OEIKcdBodfpga3csTS7MgROSR6cz8faXbauX+5v3gTt23ADq1cEmv8uXr\n" +
                "AvHRAosZy5Q6XkjEGB5YGV8eAlrwDPGxrancWYaLbumR9YbK+rlmM6pZW87ipxZz\n" +
                "R8srzJmwN0jP41ZL9c8PDHIyh8bwRLtTcm1D9SZImlJnt1ir/md2cXjbDaJWFBM5\n" +
                "JDGFoqgCWjBH4d1QB7wCCZAA62RjYJsWvIjJEubSfZGL+T0yjWW06XyxV3bqxbYo\n" +
                "Ob8VZRzI9neWagqNdwvYkQsEjgfbKbYK7p2CNTUQ\n" + CA_END;

        /**
         * Has the same layout as the constant above. The body lines must stay in order and keep
         * their newlines, since together they form one Base64 encoding split over lines.
         */
        const val CERT_PAX_ROOT_CA = CA_START +
                "MIIFUTCCAzmgAwIBAgIQGxv+uiYRCQZuo74YuVo0XzANBgkqhkiG9w0BAQ0FADAx\n" +
                "MQswCQYDVQQGEwJDTjEMMAoGA1UECgwDUEFYMRQwEgYDVQQDDAtQQVggUkNBIFIw\n" +
                "MTAgFw0xODA5MjgwMjQ3NDVaGA8yMDU4MDkxODAyNDc0NVowMTELMAkGA1UEBhMC\n" +
                "Q04xDDAKBgNVBAoMA1BBWDEUMBIGA1UEAwwLUEFYIFJDQSBSMDEwggIiMA0GCSqG\n" +
                "SIb3DQEBAQUAA4ICDwAwggIKAoICAQDpyhLoEkrIv69/SSysEeHqH39YlLZeToQm\n" +
                "xZI3Fpo+IHGP9/0/S/mAvLCEeoIKE8EQgwoayDv8spYrz3iyyeeSvAlYCI3kkCEx\n" +
                "Spg1CZpEeTPJ+gI4XvAdC9NOhU6Df3kCLRW0mwE48M/FDzxDRFUxeS18LOjX2y+E\n" +
                "EUMI/D0fObvx+zHXMzW0wwGVg1Ssvf4x38twJtykEwBmx9TLx61hY+pr85qXdff8\n" +
                "fFzqmteAck6irGdpIOkFzpsh9xpRXuvJgKh28Ydb3mZqZPQQsUkEsBS1pcSQMvsN\n" +
                "GZg4NiPwb7qgmBupvxl7Kon7PmJE3KQKb45qm6dHm078KAjv3yU2o/nJ9XYgbGT2\n" +
                "wPDRPqIrUjgIiWalYblWIADy6JoNEOVsuptPkGKiLGTGFBGwUloNxqrGjjgTdY+m\n" +
                "ceBiD7yqQr/GRNCosvpXM0J1epLpA1KR61LFZVRQWHVYq2i9jmyIWTf1RMpnaSO1\n" +
                "vxpJCWblUQRi3RuBnc7Jw53ewyqqmboYz1gKz2uyzn9kGXfmsZkqiXNuz4yDGPnV\n" +
                "EjHG7tq50D2sGi+xJAg6JNZlsKpYPUJuteMdGBAh+7AaTGfqGJypViy+F6XrY5Ai\n" +
                "+aFvok3yd6+nJUdOj+HU20olGAaBIVnbZ3vHuXNHNfDveQI8wM4w6CCvqAcZllZ9\n" +
                "tjsK/Jwl2QIDAQABo2MwYTAfBgNVHSMEGDAWgBSB8JK7w0Rtl6lXHoLKhxN+N3R7\n" +
                "CTAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQUgfCS\n" +
                "u8NEbZepVx6CyocTfjd0ewkwDQYJKoZIhvcNAQENBQADggIBAGqWeFC2lEqM29uu\n" +
                "oldsc5oBlsX8g0ESoC+DyUbHgZ83lgLnVXKV8aLWFQFDu/e9KsWTANrUgGG4LIyK\n" +
                "VU7B3K16vza42p2du/z2QHfA6nzP+eXd9JS9aNVfPvctYDTNmk5VqlW3RVwiyftl\n" +
                "SX0Z02bZcGU38mehx3KXHuCWB01HOcG5eR48lQ8RNK8QFVOZsngOyWTObd8nlmVC\n" +
                "GP+q8mZMFzd1kPX+HRObrstyHoqugo1vUQ5tJjiWhuEiUseCTBqeYkp/mV9ldhGa\n" +
                "tcePZW+En6JgvlfLn7cZwQiQ5tkvL9NOKSw2tY0Pz9yQXfD5Kk92e6LstlrR7Gm4\n" +
                "lrESS/aVKSS/UPAFAf9UwCu56gzJZKXlVYEwEtOyW6JkkgWZtsuNd5xYvprRtE29\n" +
                "O46+3g+l2piDbdkFRjLSxMw6vPoxBnuRCp8BbVbgv/AVpF6AUFdeFiV7DckceJ/F\n" +
                "pUUt9UimGWdkNmxGcKD4JIVZxFprSZKnhfDQmMx4xpI4fglYcPXuTRatykNpujOT\n" +
                "1/wnEmYcVwG4P50I5VgLx1QxTmj3ScC+FZ8DjvAEAu2R9okuTtiuGekdKKJleocA\n" +
                "8JqIapumDBiipn4Nq4OKmmMSF/j0jw3yPNwP4fkdu+1xUvNvrlXvBuoMK8dnnT6t\n" +
                "J6HRADBP/xlRPm7sSf8m1asO4MVn\n" + CA_END;

        /**
         * Built the same way. Its last body line ends in Base64 padding, which must stay directly
         * before the newline and the footer.
         */
        const val CERT_PAX_ROOT_CA2 = CA_START +
                "MIIEkDCCAnigAwIBAgIIEAAAAAAAADQwDQYJKoZIhvcNAQELBQAwMTELMAkGA1UE\n" +
                "BhMCQ04xDDAKBgNVBAoMA1BBWDEUMBIGA1UEAwwLUEFYIFJDQSBSMDEwIBcNMTgw\n" +
                "OTI4MTA1NDQyWhgPMjA1ODA5MTcxMDU0NDJaMDMxCzAJBgNVBAYTAkNOMQwwCgYD\n" +
                "VQQKDANQQVgxFjAUBgNVBAMMDVBBWCBPQ0EgU1lTMDEwggEiMA0GCSqGSIb3DQEB\n" +
                "AQUAA4IBDwAwggEKAoIBAQC+V+qQcnGpef2851yWqEDEZ51u0KAs3aTDHXDw4z7R\n" +
                "UT9+WzGjNvf1F1dwNgIWXGeDaOP43jXGZaXZaDkmv+bLOAGzeuBustsw7xL5mdOk\n" +
                "VuO6MGTEm/Rc9irabvo7E6x10QFnVD7BXNqQPSHd2UUFihML4j1jOBTqG0ydSqaz\n" +
                "8XKudLUbyx1MsrHBqTM2ZFR9eHRt2pK6TS3vxfk0K4tCbcerMVnOHlJpxLuPQWPU\n" +
                "l0ItTmL5oTpX4a9BPVKDN5kC1uVT49ck7nQqNehojaIGtFLRgEX4JqdD0P9uezjr\n" +
                "Aszxrhjkdr2czIHjMfqhQkb0KAkPWNwUj01mTqOzsSKPAgMBAAGjgacwgaQwHwYD\n" +
                "VR0jBBgwFoAUgfCSu8NEbZepVx6CyocTfjd0ewkwDwYDVR0TAQH/BAUwAwEB/zBB\n" +
                "BgNVHR8EOjA4MDagNKAyhjBodHRwOi8vY3JsLnBheHN6LmNvbTo5MjA0L1JDQVIw\n" +
                "MWNybC9SU0EvY3JsMS5jcmwwDgYDVR0PAQH/BAQDAgEGMB0GA1UdDgQWBBQSapiy\n" +
                "FTQDRgULkbFATMVNwGpLijANBgkqhkiG9w0BAQsFAAOCAgEAJfBxREJeAjnN2D3b\n" +
                "kTRSt5TyClC1dN15fdI6sBD8dKbqMAVCAGLiqr3szIrLdMNH+W29T4AMw3B2EiJf\n" +
                "0xOEWQ3HEZFYk3o4bfNqtMgwcjGoygS+M1KuX4b0SRbWlPBdOFbjuTovQInAxXzC\n" +
                "vfsJAfy/LObV4UOKuhx9LAWCrpLjLhYWH/o+JxNzIxkYy59dF47iRsmAjKJp6ov2\n" +
                "x7K4XhWdFHyacX5BQ9o/cXDJ3oHhnM/vxqLbR8gL9Ta1Ng4ovfVNwAlN8r5U35Hz\n" +
                "353ayMidjarvQ/7l+lSoIxz3kuNrCReZxhRKHwRSRdSLdEHS1Jtw97N9/aFVo8jr\n" +
                "I+Fyq6Ehw9TjYg6tZmQgC+8O+jE9CY+uxm9VrrMajKRdv2GLrdhuAjK58x4Wbmq2\n" +
                "EriNGuzgo9K5bzog576OKIEEQGdNlbhF7JRSn5ibjYSLvwUbZcUwUKji7bPOByYt\n" +
                "1ZSRTyWvtBKW9VdjFX3AtVeBWEj9VR3J33NePMAtVBnD5olTRx0UE16otDQcn18S\n" +
                "1/hqL0S+V5o1SXZ0PoYDrJAd5v5sKTqaqMnarYJ/u8pJT1teTHLbbNBhX5c32KoS\n" +
                "DFzva9RLFRZ3fD2rBACtEI2vd3HTbqxtKs2bXvSidL2te8ksvkWAWNy3dZLTmmtm\n" +
                "QCBDeSMbCsZBzIlhfxUR3MUs/Hc=\n" + CA_END;

    }
}
