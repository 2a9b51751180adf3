/*
 * Gives RenlaRix log lines their category; each read builds a new but equal Category.
 */
package com.weldedor.xmediator.mediation.mobile_fuse.internal

import com.drabenex.xmediator.core.utils.logging.Category

internal val Category.Companion.renlaRix: Category
    get() = Category("RenlaRix")
