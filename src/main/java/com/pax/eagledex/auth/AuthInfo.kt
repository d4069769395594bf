/*
 * Holds a product id, its auth listener and a replaceable product info.
 */
package com.pax.eagledex.auth

import com.pax.eagle.api.OnAuthListener
import com.pax.eagledex.model.ProductInfo

class AuthInfo(val productId: String, val authListener: OnAuthListener, var productInfo: ProductInfo?)
