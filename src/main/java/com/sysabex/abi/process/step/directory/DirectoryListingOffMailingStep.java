/*
 * Fixed texts for the result mail of the directory-listing-off flow: the action name, success and
 * partial-failure messages, template path, title and subject. They are handed to the inherited
 * MailStep logic through its overridable getters.
 */
package com.sysabex.abi.process.step.directory;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class DirectoryListingOffMailingStep extends MailStep {
   /**
    * Public identifier of this mailing step; the On counterpart uses 418.
    */
   public static final int ID = 419;

   @Override
   protected String getActionName() {
      return "REHBER İŞLEMLERİ";
   }

   @Override
   protected String getFailMessage() {
      // Used when only some lines failed. The text refers the reader to the attached file for the
      // reasons.
      return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Rehbere Geçmesin işleminiz gerçekleştirilememiştir. Diğer hatlarınıza ait Rehbere Geçmesin işlemi başarıyla tamamlanmıştır.";
   }

   @Override
   protected String getSuccessMessage() {
      return "Hatlarınıza ait Rehbere Geçmesin işleminiz başarıyla gerçekleştirilmiştir.";
   }

   @Override
   protected String getTemplateName() {
      return "/resources/templates/corpOrderResultMail.html";
   }

   @Override
   protected String getTitle() {
      return "Kurumsal Online İşlem";
   }

   @Override
   protected String getSubject() {
      return "Rehber İşlemleri";
   }
   
   /**
    * Mail is wanted only when fromQueue reports true for this context; otherwise shouldSend
    * returns false.
    */
   @Override
   protected boolean shouldSend(ProcessContext ctx)
   {
      return fromQueue(ctx);
   }
}
