/*
 * Writes fixed starter data into a newly created database: nine tags in two dimensions, seven
 * ordered categories, seventy items and twelve item-tag links. It runs raw SQL on the
 * SupportSQLiteDatabase given to the Room creation callback, so it bypasses the DAOs and type
 * converters. Every table and column name here must therefore match the entity tables exactly.
 * Tags and categories are written first, so each categoryId and tagId names an existing row by the
 * time it is used. The trip tables receive no rows and start empty.
 */
package com.ralrelia.app.data

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every row has an explicit id and uses INSERT OR REPLACE. Running a statement again over an
 * existing row overwrites it with the same values instead of failing on the key or adding a second
 * copy. The cross-reference rows at the end point at these ids, so renumbering a tag or item means
 * updating its links as well.
 */
internal fun seedDatabaseDirect(db: SupportSQLiteDatabase) {
    // Tags
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (1, 'شتوية', 'climate')")
    // Tags 1 to 3 share the dimension 'climate' and tags 4 to 9 share 'type'. The dimension is
    // stored as plain lowercase text, and nothing in this file checks its spelling.
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (2, 'صيفية', 'climate')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (3, 'معتدلة', 'climate')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (4, 'منفرد', 'type')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (5, 'أصدقاء', 'type')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (6, 'عائلية', 'type')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (7, 'عمل', 'type')")
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (8, 'اقتصادية', 'type')")
    // Of the 'type' tags, only tag 7 gets any item links at the end. Tags 4, 5, 6, 8 and 9 start
    // with no seeded items.
    db.execSQL("INSERT OR REPLACE INTO tags (id, name, dimension) VALUES (9, 'دينية', 'type')")

    // Categories
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (1, 'ملابس', 1)")
    // Each orderIndex equals its category id, 1 through 7, so ordering by either gives the same
    // sequence for the seeded rows. A category added later needs its own orderIndex to take a
    // place in that sequence.
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (2, 'العناية الشخصية', 2)")
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (3, 'الوثائق والأوراق', 3)")
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (4, 'الإلكترونيات', 4)")
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (5, 'الأدوية', 5)")
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (6, 'متفرقات', 6)")
    db.execSQL("INSERT OR REPLACE INTO categories (id, name, orderIndex) VALUES (7, 'الإجراءات', 7)")

    // Items – Category 1: ملابس
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable, quantityFormula) VALUES (1, 'ملابس داخلية', 1, 1, 'days+1')")
    // Items 1 to 4 are the only rows with isQuantifiable set to 1, the integer SQLite stores for a
    // true Boolean. They are also the only rows with a quantityFormula. Each formula is written in
    // terms of days and stored as plain text that this file never parses or validates.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable, quantityFormula) VALUES (2, 'جوارب', 1, 1, 'days+1')")
    // This is the only seeded formula that divides. The others either add 1 to days or equal days.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable, quantityFormula) VALUES (3, 'بيجامة', 1, 1, 'days/3')")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable, quantityFormula) VALUES (4, 'ملابس يومية', 1, 1, 'days')")
    // From here on, the inserts leave out the quantityFormula column, so it takes the column's
    // default, and isQuantifiable is 0.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (5, 'حذاء رياضي', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (6, 'حزام', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (7, 'شبشب', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (8, 'ملابس رسمية', 1, 0)")
    // Items 9 to 12 are linked to tag 1 and items 13 to 15 to tag 2 by the cross-reference rows at
    // the end. Items 8 and 16 are linked to tag 7.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (9, 'جاكيت/معطف', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (10, 'سترة صوفية', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (11, 'قفازات', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (12, 'طاقية/قبعة', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (13, 'شال/كاب', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (14, 'نظارة شمس', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (15, 'مايوه سباحة', 1, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (16, 'حذاء رسمي', 1, 0)")

    // Category 2: العناية الشخصية
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (17, 'فرشاة ومعجون أسنان', 2, 0)")
    // Item ids run without gaps across the category blocks: 1–16 in category 1, 17–28 in 2, 29–37
    // in 3, 38–45 in 4, 46–52 in 5, 53–60 in 6 and 61–70 in 7. A new seed item should take id 71
    // or higher, because reusing an id would silently replace that row.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (18, 'شامبو', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (19, 'صابون/جل استحمام', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (20, 'مزيل عرق', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (21, 'كريم مرطب', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (22, 'ماكينة حلاقة', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (23, 'عطر', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (24, 'مشط/فرشاة شعر', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (25, 'مناشف سفر', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (26, 'مقص أظافر', 2, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (27, 'أدوات مكياج', 2, 0)")
    // Item 28 is linked to tag 2. It is one of only three tagged items outside category 1, with
    // items 45 and 60.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (28, 'واقي شمس', 2, 0)")

    // Category 3: الوثائق والأوراق
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (29, 'جواز السفر', 3, 0)")
    // Each item row's categoryId must match an id from the category block above. Nothing here
    // checks that, so a wrong number attaches the item to another category without any error.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (30, 'الهوية الوطنية', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (31, 'رخصة القيادة', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (32, 'تأشيرة مطبوعة', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (33, 'تذاكر الطيران', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (34, 'تأكيد حجز الفندق', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (35, 'بطاقة صراف/ائتمان', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (36, 'تأمين السفر', 3, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (37, 'نسخ احتياطية (صور/سكان)', 3, 0)")

    // Category 4: الإلكترونيات
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (38, 'الجوال', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (39, 'الشاحن', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (40, 'باور بانك', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (41, 'سماعات', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (42, 'كابلات', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (43, 'كاميرا', 4, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (44, 'محول كهرباء/مقبس دولي', 4, 0)")
    // Item 45 is linked to tag 7 at the end, the only tagged item in category 4.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (45, 'لابتوب', 4, 0)")

    // Category 5: الأدوية
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (46, 'أدوية شخصية دائمة', 5, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (47, 'مسكنات', 5, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (48, 'أدوية البرد', 5, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (49, 'أدوية الحساسية', 5, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (50, 'معقم يدين', 5, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (51, 'لاصقات جروح', 5, 0)")
    // Category 5 items have no tag links.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (52, 'دوار السفر', 5, 0)")

    // Category 6: متفرقات
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (53, 'حقيبة ظهر صغيرة', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (54, 'وسادة رقبة', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (55, 'سدادات أذن', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (56, 'كمامة', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (57, 'أكياس بلاستيك للملابس المتسخة', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (58, 'قفل حقيبة', 6, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (59, 'زجاجة ماء قابلة للطي', 6, 0)")
    // Item 60 is the only item linked to tag 3.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (60, 'مظلة صغيرة', 6, 0)")

    // Category 7: الإجراءات
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (61, 'فيزا/تأشيرة', 7, 0)")
    // Items 62 and 64 reuse the exact names of items 33 and 36 in category 3. Names are not made
    // unique here, so only the ids and categoryId tell these rows apart.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (62, 'تذاكر الطيران', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (63, 'حجز الفندق', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (64, 'تأمين السفر', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (65, 'صرف عملة', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (66, 'باقة اتصال/رومنج', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (67, 'حجز موقف المطار', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (68, 'تفعيل خدمة دولية للبطاقة البنكية', 7, 0)")
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (69, 'تأجير سيارة', 7, 0)")
    // Item 70 is the last seeded id. Category 7 items have no tag links.
    db.execSQL("INSERT OR REPLACE INTO items (id, name, categoryId, isQuantifiable) VALUES (70, 'تطعيمات مطلوبة', 7, 0)")

    // Item-Tag Cross Refs
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (8, 7)")
    // Each of the twelve link rows ties a different item to exactly one tag, so no seeded item has
    // two tags. The other 58 items have no link rows at all.
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (9, 1)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (10, 1)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (11, 1)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (12, 1)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (13, 2)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (14, 2)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (15, 2)")
    // Items 8, 16 and 45 are the only items mapped to tag 7. They are spread across categories 1
    // and 4.
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (16, 7)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (28, 2)")
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (45, 7)")
    // This last link, like the others, is keyed by its itemId and tagId. Re-running it replaces
    // the same pair instead of adding a duplicate.
    db.execSQL("INSERT OR REPLACE INTO item_tag_cross_ref (itemId, tagId) VALUES (60, 3)")
}
