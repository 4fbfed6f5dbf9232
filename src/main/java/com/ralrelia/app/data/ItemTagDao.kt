package com.ralrelia.app.data

import androidx.room.Dao

/** Nothing reads item_tag_cross_ref yet; the seed writes it. */
@Dao
interface ItemTagDao
