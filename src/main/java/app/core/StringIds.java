/*
 * Declares named int constants and nothing else: every field is public, static, final and set from
 * an int literal, so the class has no methods, no mutable state and no call order to respect.
 * Callers use a name and get a fixed number, which the Java compiler treats as a compile-time
 * constant and copies into each class that reads it. If a value changes here, any caller compiled
 * earlier keeps the old number until it is recompiled. Across the file the numbers follow the
 * character order of the names, even where the file order differs, and a later pspdf__ group fills
 * the holes left in the earlier one.
 */
package app.core;

/**
 * Holds resource values
 */

public final class StringIds {

    /**
     * These four names sit in neither the abc_ nor the pspdf__ run, yet their numbers still follow
     * name order: appbar_scrolling_view_behavior 2131820653 < bottom_sheet_behavior 2131820711 <
     * the fab_transformation pair 2131821103/2131821104 < hide_bottom_view_on_scroll_behavior
     * 2131821261.
     */
    public static final int appbar_scrolling_view_behavior = 2131820653;

    public static final int bottom_sheet_behavior = 2131820711;

    /**
     * Declared before the fab_transformation pair but given the larger number, because "hide"
     * sorts after "fab". Position in the source has no effect on the value; only the literal
     * counts.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131821261;

    /**
     * scrim and sheet differ by one, 2131821103 and 2131821104, matching their neighbouring names.
     * A switch could use both as case labels only because the two numbers differ.
     */
    public static final int fab_transformation_scrim_behavior = 2131821103;
    public static final int fab_transformation_sheet_behavior = 2131821104;

    /**
     * Opens the larger pspdf__ run. Its numbers climb from 2131821526 in name order, but some
     * numbers are skipped here and declared in the pspdf__ group further down. A number absent
     * from this run may therefore still be in use elsewhere in the class.
     */
    public static final int pspdf__action_menu_copy = 2131821526;
    public static final int pspdf__action_menu_speak = 2131821527;
    /**
     * Jumps from 2131821527 to 2131821530. The two numbers between belong to
     * pspdf__activity_empty_message (2131821528) and pspdf__activity_menu_no_outline (2131821529),
     * declared in the later group, which sort between "action_menu_speak" and
     * "activity_menu_outline".
     */
    public static final int pspdf__activity_menu_outline = 2131821530;
    public static final int pspdf__activity_menu_pagegrid = 2131821531;
    public static final int pspdf__activity_menu_reader_view = 2131821532;
    public static final int pspdf__activity_menu_search = 2131821533;
    public static final int pspdf__activity_menu_settings = 2131821534;
    public static final int pspdf__activity_title_unnamed_document = 2131821535;
    /**
     * pspdf__add_link is 2131821538, not 2131821536, because pspdf__add (2131821536) and
     * pspdf__add_bookmark (2131821537) sort before it and are declared in the later group.
     */
    public static final int pspdf__add_link = 2131821538;
    public static final int pspdf__add_page = 2131821539;
    public static final int pspdf__add_signature = 2131821540;
    public static final int pspdf__all = 2131821541;
    public static final int pspdf__annotation_copied = 2131821542;
    public static final int pspdf__annotation_creator_author_name = 2131821543;
    /**
     * Skips 2131821544, which is pspdf__annotation_creator_info_text in the later group;
     * "creator_info" sorts between "creator_author_name" and "cut".
     */
    public static final int pspdf__annotation_cut = 2131821545;
    public static final int pspdf__annotation_editing_embed = 2131821546;
    public static final int pspdf__annotation_editing_embed_description = 2131821547;
    public static final int pspdf__annotation_editing_flatten = 2131821548;
    public static final int pspdf__annotation_editing_flatten_description = 2131821549;
    public static final int pspdf__annotation_editing_ignore = 2131821550;
    public static final int pspdf__annotation_editing_ignore_description = 2131821551;
    public static final int pspdf__annotation_list_page = 2131821552;
    public static final int pspdf__annotation_pasted = 2131821553;
    /**
     * The annotation_type_ names take 2131821554 through 2131821574 with no hole: twenty-one
     * names, each one above the last, in name order.
     */
    public static final int pspdf__annotation_type_camera = 2131821554;
    public static final int pspdf__annotation_type_circle = 2131821555;
    public static final int pspdf__annotation_type_eraser = 2131821556;
    public static final int pspdf__annotation_type_file = 2131821557;
    public static final int pspdf__annotation_type_freetext = 2131821558;
    public static final int pspdf__annotation_type_highlight = 2131821559;
    public static final int pspdf__annotation_type_ink = 2131821560;
    public static final int pspdf__annotation_type_line = 2131821561;
    public static final int pspdf__annotation_type_link = 2131821562;
    public static final int pspdf__annotation_type_note = 2131821563;
    public static final int pspdf__annotation_type_polygon = 2131821564;
    public static final int pspdf__annotation_type_polyline = 2131821565;
    public static final int pspdf__annotation_type_redaction = 2131821566;
    public static final int pspdf__annotation_type_rich_media = 2131821567;
    public static final int pspdf__annotation_type_screen = 2131821568;
    public static final int pspdf__annotation_type_sound = 2131821569;
    public static final int pspdf__annotation_type_square = 2131821570;
    public static final int pspdf__annotation_type_squiggly = 2131821571;
    public static final int pspdf__annotation_type_stamp = 2131821572;
    public static final int pspdf__annotation_type_strikeout = 2131821573;
    public static final int pspdf__annotation_type_underline = 2131821574;
    /**
     * pspdf__annotations (2131821575) follows the annotation_type_ run because an underscore sorts
     * before the letter s. The plural name therefore comes after every "annotation_" entry.
     */
    public static final int pspdf__annotations = 2131821575;
    public static final int pspdf__audio_error_start_playback = 2131821576;
    public static final int pspdf__audio_error_start_recording = 2131821577;
    public static final int pspdf__audio_pause = 2131821578;
    public static final int pspdf__audio_play = 2131821579;
    public static final int pspdf__audio_record = 2131821580;
    public static final int pspdf__audio_resume = 2131821581;
    public static final int pspdf__bookmark = 2131821582;
    public static final int pspdf__bookmarks = 2131821583;
    public static final int pspdf__cancel = 2131821584;
    public static final int pspdf__certificate = 2131821585;
    public static final int pspdf__clear_annotations = 2131821586;
    public static final int pspdf__clear_annotations_confirm = 2131821587;
    public static final int pspdf__close = 2131821588;
    /**
     * After color_green (2131821590) the run resumes at 2131821596. 2131821591 to 2131821595 are
     * held by pspdf__color_orange, pspdf__color_picker_color_variations,
     * pspdf__color_picker_default_color_palette, pspdf__color_picker_hex and
     * pspdf__color_picker_hex_color_value.
     */
    public static final int pspdf__color_blue = 2131821589;
    public static final int pspdf__color_green = 2131821590;
    public static final int pspdf__color_picker_hsl = 2131821596;
    public static final int pspdf__color_picker_hue = 2131821597;
    public static final int pspdf__color_picker_invalid_color_value = 2131821598;
    public static final int pspdf__color_picker_lightness = 2131821599;
    /**
     * From color_picker_palette (2131821600) the next number here is 2131821603. 2131821601 and
     * 2131821602 are pspdf__color_picker_paste_from_clipboard and
     * pspdf__color_picker_recently_used in the later group.
     */
    public static final int pspdf__color_picker_palette = 2131821600;
    public static final int pspdf__color_picker_rgb = 2131821603;
    public static final int pspdf__color_picker_saturation = 2131821604;
    /**
     * color_red is 2131821606; pspdf__color_pink (2131821605) and pspdf__color_yellow (2131821607)
     * sit on either side of it in the later group.
     */
    public static final int pspdf__color_red = 2131821606;
    public static final int pspdf__copy = 2131821608;
    public static final int pspdf__create_link = 2131821609;
    public static final int pspdf__create_stamp = 2131821610;
    public static final int pspdf__current_page = 2131821611;
    public static final int pspdf__custom_stamp = 2131821612;
    /**
     * pspdf__cut is 2131821615 after custom_stamp's 2131821612. The two numbers between are
     * pspdf__custom_value and pspdf__custom_value_hint, since "custom_v" sorts after "custom_s".
     */
    public static final int pspdf__cut = 2131821615;
    /**
     * 2131821616 and 2131821617 (pspdf__date_switch, pspdf__default_values) come before delete.
     * 2131821619 (pspdf__delete_comment) sits between delete and delete_pages.
     */
    public static final int pspdf__delete = 2131821618;
    public static final int pspdf__delete_pages = 2131821620;
    /**
     * The digital_signature_ names run from 2131821621 to 2131821656. The only hole is 2131821654,
     * taken by pspdf__digital_signature_signing, which sorts after "signed_without_name_invalid"
     * and before "valid".
     */
    public static final int pspdf__digital_signature_certificate_failed_retrieve_signature_contents = 2131821621;
    public static final int pspdf__digital_signature_certificate_general_validation_problem = 2131821622;
    public static final int pspdf__digital_signature_certificate_invalid = 2131821623;
    public static final int pspdf__digital_signature_certificate_not_yet_valid = 2131821624;
    public static final int pspdf__digital_signature_certificate_revoked = 2131821625;
    public static final int pspdf__digital_signature_certificate_status_expired = 2131821626;
    public static final int pspdf__digital_signature_could_not_save = 2131821627;
    public static final int pspdf__digital_signature_error_certificate_chain_invalid = 2131821628;
    public static final int pspdf__digital_signature_error_certificate_chain_not_provided = 2131821629;
    public static final int pspdf__digital_signature_error_integrity_check = 2131821630;
    public static final int pspdf__digital_signature_error_validation_failed = 2131821631;
    public static final int pspdf__digital_signature_explanation_invalid = 2131821632;
    public static final int pspdf__digital_signature_explanation_valid_modified = 2131821633;
    public static final int pspdf__digital_signature_explanation_valid_not_modified = 2131821634;
    public static final int pspdf__digital_signature_failed_compute_digest = 2131821635;
    public static final int pspdf__digital_signature_failed_encryption_padding = 2131821636;
    public static final int pspdf__digital_signature_failed_retrieve_byte_range = 2131821637;
    public static final int pspdf__digital_signature_failed_retrieve_public_key = 2131821638;
    public static final int pspdf__digital_signature_failed_retrieve_signature_contents = 2131821639;
    public static final int pspdf__digital_signature_failed_retrieve_signing_certificate = 2131821640;
    public static final int pspdf__digital_signature_general_failure = 2131821641;
    public static final int pspdf__digital_signature_integrity_self_signed = 2131821642;
    public static final int pspdf__digital_signature_invalid = 2131821643;
    public static final int pspdf__digital_signature_sign = 2131821644;
    public static final int pspdf__digital_signature_signed = 2131821645;
    public static final int pspdf__digital_signature_signed_by = 2131821646;
    public static final int pspdf__digital_signature_signed_date = 2131821647;
    public static final int pspdf__digital_signature_signed_location = 2131821648;
    public static final int pspdf__digital_signature_signed_reason = 2131821649;
    public static final int pspdf__digital_signature_signed_with_name = 2131821650;
    public static final int pspdf__digital_signature_signed_with_name_invalid = 2131821651;
    public static final int pspdf__digital_signature_signed_without_name = 2131821652;
    public static final int pspdf__digital_signature_signed_without_name_invalid = 2131821653;
    /**
     * 2131821655 follows 2131821653 on the previous line; the number between is the signing entry
     * declared in the later group.
     */
    public static final int pspdf__digital_signature_valid = 2131821655;
    public static final int pspdf__digital_signature_valid_warnings = 2131821656;
    public static final int pspdf__document_could_not_be_saved = 2131821657;
    public static final int pspdf__document_info = 2131821658;
    public static final int pspdf__document_info_author = 2131821659;
    public static final int pspdf__document_info_changes = 2131821660;
    public static final int pspdf__document_info_content = 2131821661;
    public static final int pspdf__document_info_content_creator = 2131821662;
    public static final int pspdf__document_info_creation_date = 2131821663;
    public static final int pspdf__document_info_file_size = 2131821664;
    public static final int pspdf__document_info_keywords = 2131821665;
    public static final int pspdf__document_info_mod_date = 2131821666;
    public static final int pspdf__document_info_not_set = 2131821667;
    public static final int pspdf__document_info_number_pf_pages = 2131821668;
    public static final int pspdf__document_info_producer = 2131821669;
    public static final int pspdf__document_info_subject = 2131821670;
    public static final int pspdf__document_info_title = 2131821671;
    /**
     * duplicate_pages is 2131821674 after document_info_title's 2131821671. pspdf__document_name
     * (2131821672) and pspdf__done (2131821673) take the two numbers between.
     */
    public static final int pspdf__duplicate_pages = 2131821674;
    public static final int pspdf__edit = 2131821675;
    public static final int pspdf__edit_menu_callout = 2131821676;
    public static final int pspdf__edit_menu_color = 2131821677;
    public static final int pspdf__edit_menu_fill_color = 2131821678;
    public static final int pspdf__edit_menu_freetext = 2131821679;
    public static final int pspdf__edit_menu_highlight = 2131821680;
    public static final int pspdf__edit_menu_ink = 2131821681;
    public static final int pspdf__edit_menu_ink_highlighter = 2131821682;
    public static final int pspdf__edit_menu_ink_pen = 2131821683;
    public static final int pspdf__edit_menu_line_arrow = 2131821684;
    public static final int pspdf__edit_menu_magic_ink = 2131821685;
    public static final int pspdf__edit_menu_note = 2131821686;
    public static final int pspdf__edit_menu_outline_color = 2131821687;
    public static final int pspdf__edit_menu_overlay_text = 2131821688;
    public static final int pspdf__edit_menu_repeat_overlay_text = 2131821689;
    public static final int pspdf__edit_menu_squiggly = 2131821690;
    public static final int pspdf__edit_menu_strikeout = 2131821691;
    public static final int pspdf__edit_menu_text_color = 2131821692;
    public static final int pspdf__edit_menu_underline = 2131821693;
    public static final int pspdf__export_pages = 2131821694;
    public static final int pspdf__exporting = 2131821695;
    public static final int pspdf__file_not_available = 2131821696;
    public static final int pspdf__file_not_found_message = 2131821697;
    public static final int pspdf__file_not_found_title = 2131821698;
    public static final int pspdf__filename_redacted = 2131821699;
    public static final int pspdf__font_missing = 2131821700;
    public static final int pspdf__form_type_button = 2131821701;
    public static final int pspdf__form_type_choice_field = 2131821702;
    public static final int pspdf__form_type_signature_field = 2131821703;
    public static final int pspdf__form_type_text_field = 2131821704;
    /**
     * 2131821705 and 2131821706, between form_type_text_field and this entry, are
     * pspdf__forms_clear_field and pspdf__fragment_password_hint.
     */
    public static final int pspdf__gallery_item_img_desc = 2131821707;
    public static final int pspdf__hint_add_your_comment = 2131821708;
    public static final int pspdf__import_document = 2131821709;
    public static final int pspdf__invalid_date_time = 2131821710;
    public static final int pspdf__invalid_value = 2131821711;
    public static final int pspdf__invalid_value_format = 2131821712;
    public static final int pspdf__invalid_value_greater_than_and_less_than = 2131821713;
    public static final int pspdf__invalid_value_greater_than_or_equal = 2131821714;
    public static final int pspdf__invalid_value_less_than_or_equal = 2131821715;
    public static final int pspdf__landscape = 2131821716;
    public static final int pspdf__link_annotation_creation_failed = 2131821717;
    public static final int pspdf__link_annotation_creation_parsed_text_error = 2131821718;
    public static final int pspdf__link_annotation_successfully_created = 2131821719;
    public static final int pspdf__link_destination = 2131821720;
    public static final int pspdf__link_enter_page_index_or_url = 2131821721;
    public static final int pspdf__link_page_not_found = 2131821722;
    public static final int pspdf__loading = 2131821723;
    public static final int pspdf__more_options = 2131821724;
    public static final int pspdf__name = 2131821725;
    /**
     * no_applications_found (2131821727) and no_signatures (2131821729) leave one number before
     * each of them. Those numbers are pspdf__no_annotations (2131821726) and pspdf__no_bookmarks
     * (2131821728).
     */
    public static final int pspdf__no_applications_found = 2131821727;
    public static final int pspdf__no_signatures = 2131821729;
    /**
     * 2131821730, just below the note_icon_ run, is pspdf__note_editor_style, because "note_e"
     * sorts before "note_i".
     */
    public static final int pspdf__note_icon_checkmark = 2131821731;
    public static final int pspdf__note_icon_circle = 2131821732;
    public static final int pspdf__note_icon_comment = 2131821733;
    public static final int pspdf__note_icon_cross = 2131821734;
    public static final int pspdf__note_icon_help = 2131821735;
    public static final int pspdf__note_icon_insert_text = 2131821736;
    public static final int pspdf__note_icon_key = 2131821737;
    public static final int pspdf__note_icon_new_paragraph = 2131821738;
    public static final int pspdf__note_icon_paragraph = 2131821739;
    public static final int pspdf__note_icon_right_arrow = 2131821740;
    public static final int pspdf__note_icon_right_pointer = 2131821741;
    public static final int pspdf__note_icon_star = 2131821742;
    public static final int pspdf__note_icon_text_note = 2131821743;
    public static final int pspdf__ok = 2131821744;
    public static final int pspdf__open = 2131821745;
    public static final int pspdf__open_settings = 2131821746;
    /**
     * 2131821747, between open_settings and page_binding, belongs to pspdf__orientation in the
     * later group.
     */
    public static final int pspdf__page_binding = 2131821748;
    public static final int pspdf__page_binding_left = 2131821749;
    public static final int pspdf__page_binding_left_edge = 2131821750;
    public static final int pspdf__page_binding_right = 2131821751;
    public static final int pspdf__page_binding_right_edge = 2131821752;
    public static final int pspdf__page_binding_unknown = 2131821753;
    public static final int pspdf__page_overlay = 2131821754;
    public static final int pspdf__page_overlay_double_page = 2131821755;
    public static final int pspdf__page_overlay_with_label = 2131821756;
    public static final int pspdf__page_pattern_dot_5mm = 2131821757;
    public static final int pspdf__page_pattern_grid_5mm = 2131821758;
    public static final int pspdf__page_pattern_line_5mm = 2131821759;
    public static final int pspdf__page_pattern_line_7mm = 2131821760;
    public static final int pspdf__page_pattern_none = 2131821761;
    public static final int pspdf__page_range = 2131821762;
    public static final int pspdf__page_size_a4 = 2131821763;
    public static final int pspdf__page_size_a5 = 2131821764;
    public static final int pspdf__page_size_us_legal = 2131821765;
    public static final int pspdf__page_size_us_letter = 2131821766;
    public static final int pspdf__page_with_number = 2131821767;
    /**
     * password is 2131821769 because pspdf__pages (2131821768) sorts after page_with_number: an
     * underscore comes before the letter s.
     */
    public static final int pspdf__password = 2131821769;
    public static final int pspdf__paste = 2131821770;
    public static final int pspdf__permission_rationale_local_access_denied_permanently = 2131821771;
    public static final int pspdf__permission_rationale_record_audio_denied_permanently = 2131821772;
    public static final int pspdf__picker_font = 2131821773;
    public static final int pspdf__picker_line_end = 2131821774;
    public static final int pspdf__picker_line_ends_fill_color = 2131821775;
    public static final int pspdf__picker_line_start = 2131821776;
    public static final int pspdf__picker_line_style = 2131821777;
    public static final int pspdf__picker_opacity = 2131821778;
    public static final int pspdf__picker_thickness = 2131821779;
    public static final int pspdf__portrait = 2131821780;
    public static final int pspdf__print = 2131821781;
    public static final int pspdf__print_with_annotations = 2131821782;
    public static final int pspdf__print_without_annotations = 2131821783;
    public static final int pspdf__prompt_delete_annotation = 2131821784;
    public static final int pspdf__redaction_apply_dialog_failed = 2131821785;
    public static final int pspdf__redaction_apply_dialog_message = 2131821786;
    public static final int pspdf__redaction_apply_dialog_new_file = 2131821787;
    public static final int pspdf__redaction_apply_dialog_overwrite_file = 2131821788;
    public static final int pspdf__redaction_apply_redactions = 2131821789;
    /**
     * 2131821790, between apply_redactions and disable_preview, is
     * pspdf__redaction_clear_redactions.
     */
    public static final int pspdf__redaction_disable_preview = 2131821791;
    public static final int pspdf__redaction_editor_warning = 2131821792;
    public static final int pspdf__redaction_enable_preview = 2131821793;
    public static final int pspdf__redaction_redact = 2131821794;
    public static final int pspdf__redaction_redacting = 2131821795;
    public static final int pspdf__redo = 2131821796;
    /**
     * reply_status_accepted is 2131821802 after redo's 2131821796. pspdf__remove and the four
     * pspdf__reply_*_by entries take 2131821797 to 2131821801, since "reply_a...by" sorts before
     * "reply_s".
     */
    public static final int pspdf__reply_status_accepted = 2131821802;
    public static final int pspdf__reply_status_cancelled = 2131821803;
    public static final int pspdf__reply_status_completed = 2131821804;
    public static final int pspdf__reply_status_none = 2131821805;
    public static final int pspdf__reply_status_rejected = 2131821806;
    public static final int pspdf__rotate_pages = 2131821807;
    public static final int pspdf__sample = 2131821808;
    public static final int pspdf__save = 2131821809;
    public static final int pspdf__save_as = 2131821810;
    public static final int pspdf__saving = 2131821811;
    /**
     * 2131821812 and 2131821813 (search_btn_next, search_btn_previous) precede search_complete.
     * 2131821815 and 2131821816 (search_hint, search_no_matches) follow it.
     */
    public static final int pspdf__search_complete = 2131821814;
    public static final int pspdf__search_outline_hint = 2131821817;
    public static final int pspdf__search_result_of = 2131821818;
    public static final int pspdf__set_reply_status = 2131821819;
    /**
     * share is 2131821834 because the fourteen pspdf__settings_menu_ entries in the later group
     * fill 2131821820 to 2131821833, from auto through vertical in name order.
     */
    public static final int pspdf__share = 2131821834;
    /**
     * 2131821835 is pspdf__sign, which sorts just before "signature".
     */
    public static final int pspdf__signature = 2131821836;
    public static final int pspdf__signature_sign_here = 2131821837;
    public static final int pspdf__signatures = 2131821838;
    public static final int pspdf__size = 2131821839;
    public static final int pspdf__stamp_accepted = 2131821840;
    public static final int pspdf__stamp_approved = 2131821841;
    public static final int pspdf__stamp_as_is = 2131821842;
    public static final int pspdf__stamp_completed = 2131821843;
    public static final int pspdf__stamp_confidential = 2131821844;
    public static final int pspdf__stamp_departmental = 2131821845;
    public static final int pspdf__stamp_draft = 2131821846;
    public static final int pspdf__stamp_experimental = 2131821847;
    public static final int pspdf__stamp_expired = 2131821848;
    public static final int pspdf__stamp_final = 2131821849;
    public static final int pspdf__stamp_for_comment = 2131821850;
    public static final int pspdf__stamp_for_public_release = 2131821851;
    public static final int pspdf__stamp_information_only = 2131821852;
    public static final int pspdf__stamp_initial_here = 2131821853;
    public static final int pspdf__stamp_not_approved = 2131821854;
    public static final int pspdf__stamp_not_for_public_release = 2131821855;
    public static final int pspdf__stamp_preliminary_results = 2131821856;
    public static final int pspdf__stamp_rejected = 2131821857;
    public static final int pspdf__stamp_revised = 2131821858;
    public static final int pspdf__stamp_sign_here = 2131821859;
    public static final int pspdf__stamp_sold = 2131821860;
    /**
     * 2131821861, between stamp_sold and stamp_top_secret, is pspdf__stamp_text.
     */
    public static final int pspdf__stamp_top_secret = 2131821862;
    public static final int pspdf__stamp_void = 2131821863;
    public static final int pspdf__stamp_witness = 2131821864;
    /**
     * 2131821865 (pspdf__store_signature) comes before this entry, and 2131821867
     * (pspdf__time_switch) comes after it, before tts_not_available.
     */
    public static final int pspdf__text_copied_to_clipboard = 2131821866;
    public static final int pspdf__tts_not_available = 2131821868;
    public static final int pspdf__undo = 2131821869;
    public static final int pspdf__unit_pt = 2131821870;
    public static final int pspdf__unknown_date = 2131821871;
    public static final int pspdf__unknown_time = 2131821872;
    public static final int pspdf__unnamed_image_document = 2131821873;
    public static final int pspdf__update_required = 2131821874;
    public static final int pspdf__update_required_description = 2131821875;
    public static final int pspdf__use_document_size = 2131821876;
    /**
     * Closes the run at 2131821881. The z_index_ entries back, backward, forward and front take
     * 2131821877 to 2131821880, so together the two pspdf__ groups cover every number from
     * 2131821526 to 2131821881: 356 constants, 295 here and 61 in the later group.
     */
    public static final int pspdf__z_index_order = 2131821881;

    /**
     * Four consecutive numbers, 2131821488 to 2131821491. password_toggle_content_description
     * (2131821487) sits just below them because "password" sorts before "path".
     */
    public static final int path_password_eye = 2131821488;
    public static final int path_password_eye_mask_strike_through = 2131821489;
    public static final int path_password_eye_mask_visible = 2131821490;
    public static final int path_password_strike_through = 2131821491;

    // Search View
    public static final int search_menu_title = 2131821904;
    /**
     * These six abc_ entries take 2131820562 to 2131820567. That is exactly the stretch between
     * abc_prepend_shortcut_label (2131820561) and abc_shareactionprovider_share_with (2131820568)
     * in the abc_ block below, so the two abc_ groups together cover 2131820544 to 2131820570
     * without a hole.
     */
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;

    // pspdf
    public static final int pspdf__pages = 2131821768;
    /**
     * This group is not in name or number order; each of its values lies in a hole of the earlier
     * pspdf__ run. For example, 2131821672 falls between document_info_title and duplicate_pages.
     * Reordering these lines changes nothing, but giving one of them a number already used in the
     * run would make two names indistinguishable wherever the number is compared.
     */
    public static final int pspdf__document_name = 2131821672;
    public static final int pspdf__settings_menu_single = 2131821831;
    public static final int pspdf__settings_menu_double = 2131821823;
    public static final int pspdf__settings_menu_theme = 2131821832;
    public static final int pspdf__fragment_password_hint = 2131821706;
    public static final int pspdf__search_hint = 2131821815;
    public static final int pspdf__settings_menu_jump = 2131821825;
    public static final int pspdf__settings_menu_keep_screen_on = 2131821826;
    public static final int pspdf__settings_menu_page_layout = 2131821828;
    public static final int pspdf__settings_menu_night = 2131821827;
    public static final int pspdf__search_btn_next = 2131821812;
    public static final int pspdf__done = 2131821673;
    /**
     * pspdf__settings_menu_continuous (2131821821) is one of fourteen settings_menu_ values spread
     * through this group. Sorted, they run auto 2131821820, continuous, default, double,
     * horizontal, jump, keep_screen_on, night, page_layout, page_transition, scroll_direction,
     * single, theme, vertical 2131821833.
     */
    public static final int pspdf__settings_menu_continuous = 2131821821;
    public static final int pspdf__settings_menu_horizontal = 2131821824;
    public static final int pspdf__settings_menu_scroll_direction = 2131821830;
    public static final int pspdf__search_btn_previous = 2131821813;
    public static final int pspdf__time_switch = 2131821867;
    public static final int pspdf__no_annotations = 2131821726;
    public static final int pspdf__settings_menu_vertical = 2131821833;
    public static final int pspdf__custom_value_hint = 2131821614;
    public static final int pspdf__no_bookmarks = 2131821728;
    public static final int pspdf__store_signature = 2131821865;
    public static final int pspdf__stamp_text = 2131821861;
    public static final int pspdf__orientation = 2131821747;
    public static final int pspdf__note_editor_style = 2131821730;
    /**
     * The z_index_ numbers here depend on name order, not on any stacking order: back 2131821877,
     * backward 2131821878, forward 2131821879, front 2131821880. The earlier run's z_index_order
     * follows them at 2131821881.
     */
    public static final int pspdf__z_index_back = 2131821877;
    public static final int pspdf__settings_menu_default = 2131821822;
    public static final int pspdf__settings_menu_page_transition = 2131821829;
    public static final int pspdf__settings_menu_auto = 2131821820;
    public static final int pspdf__z_index_forward = 2131821879;
    public static final int pspdf__default_values = 2131821617;
    public static final int pspdf__color_picker_color_variations = 2131821592;
    public static final int pspdf__color_pink = 2131821605;
    public static final int pspdf__date_switch = 2131821616;
    public static final int pspdf__forms_clear_field = 2131821705;
    public static final int pspdf__sign = 2131821835;
    public static final int pspdf__z_index_front = 2131821880;
    public static final int pspdf__custom_value = 2131821613;
    public static final int pspdf__add = 2131821536;
    public static final int pspdf__remove = 2131821797;
    public static final int pspdf__activity_empty_message = 2131821528;
    public static final int pspdf__activity_menu_no_outline = 2131821529;
    public static final int pspdf__add_bookmark = 2131821537;
    public static final int pspdf__annotation_creator_info_text = 2131821544;
    public static final int pspdf__color_orange = 2131821591;
    public static final int pspdf__color_picker_default_color_palette = 2131821593;
    public static final int pspdf__color_picker_hex = 2131821594;
    public static final int pspdf__color_picker_hex_color_value = 2131821595;
    public static final int pspdf__color_picker_paste_from_clipboard = 2131821601;
    public static final int pspdf__color_picker_recently_used = 2131821602;
    public static final int pspdf__color_yellow = 2131821607;
    public static final int pspdf__delete_comment = 2131821619;
    public static final int pspdf__digital_signature_signing = 2131821654;
    public static final int pspdf__redaction_clear_redactions = 2131821790;
    /**
     * The four reply_*_by names take 2131821798 to 2131821801 in name order: accepted, cancelled,
     * completed, rejected. With pspdf__remove at 2131821797, they close the hole after
     * pspdf__redo.
     */
    public static final int pspdf__reply_accepted_by = 2131821798;
    public static final int pspdf__reply_cancelled_by = 2131821799;
    public static final int pspdf__reply_completed_by = 2131821800;
    public static final int pspdf__reply_rejected_by = 2131821801;
    public static final int pspdf__search_no_matches = 2131821816;
    public static final int pspdf__z_index_backward = 2131821878;

    /**
     * Smallest number in the class, 2131820544. The abc_ names here run in name order to
     * 2131820561 and resume at 2131820568, with the search-view entries above holding the numbers
     * between.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * After abc_toolbar_collapse_description (2131820570) the next number is 2131820746. Nothing
     * in this class uses the numbers in between, and the remaining names continue in name order.
     */
    public static final int character_counter_content_description = 2131820746;
    public static final int character_counter_overflowed_content_description = 2131820747;
    public static final int character_counter_pattern = 2131820748;
    public static final int chip_text = 2131820749;
    public static final int clear_text_end_icon_content_description = 2131820753;
    public static final int error_icon_content_description = 2131821014;
    public static final int exposed_dropdown_menu_content_description = 2131821090;
    public static final int icon_content_description = 2131821279;
    public static final int mtrl_badge_numberless_content_description = 2131821404;
    public static final int mtrl_chip_close_icon_content_description = 2131821405;
    /**
     * mtrl_exceed_max_badge_number_suffix is 2131821407. No name in this class holds 2131821406,
     * between the chip and exceed entries.
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821407;
    public static final int mtrl_picker_a11y_next_month = 2131821408;
    public static final int mtrl_picker_a11y_prev_month = 2131821409;
    public static final int mtrl_picker_announce_current_selection = 2131821410;
    public static final int mtrl_picker_cancel = 2131821411;
    public static final int mtrl_picker_confirm = 2131821412;
    public static final int mtrl_picker_date_header_selected = 2131821413;
    public static final int mtrl_picker_date_header_title = 2131821414;
    public static final int mtrl_picker_date_header_unselected = 2131821415;
    public static final int mtrl_picker_day_of_week_column_header = 2131821416;
    public static final int mtrl_picker_invalid_format = 2131821417;
    /**
     * invalid_range is 2131821420, three above invalid_format's 2131821417. Neither 2131821418 nor
     * 2131821419 is declared here.
     */
    public static final int mtrl_picker_invalid_range = 2131821420;
    public static final int mtrl_picker_navigate_to_year_description = 2131821421;
    public static final int mtrl_picker_out_of_range = 2131821422;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821423;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821424;
    public static final int mtrl_picker_range_header_selected = 2131821425;
    public static final int mtrl_picker_range_header_title = 2131821426;
    public static final int mtrl_picker_range_header_unselected = 2131821427;
    public static final int mtrl_picker_save = 2131821428;
    public static final int mtrl_picker_text_input_date_hint = 2131821429;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821430;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821431;
    /**
     * Resumes at 2131821435 after the date_range_start hint's 2131821431. The four toggle_to_
     * names then run to 2131821438 in name order: calendar, day, text, year.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821435;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821436;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821437;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821438;
    /**
     * 2131821487 sits directly below path_password_eye's 2131821488 in the earlier group, though
     * the two are declared far apart.
     */
    public static final int password_toggle_content_description = 2131821487;
    /**
     * Largest number in the class, 2131822021. Every value here lies between 2131820544 and this
     * one, a spread of 1477, well below Integer.MAX_VALUE of 2147483647, so each fits a signed int
     * without overflow.
     */
    public static final int status_bar_notification_info_overflow = 2131822021;
}
