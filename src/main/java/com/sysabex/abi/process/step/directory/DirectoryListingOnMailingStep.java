/*
 * Fixed texts for the result mail of the directory-listing-on flow: the action name, success and
 * partial-failure messages, template path, title and subject. The inherited MailStep logic reads
 * them through its getters. Apart from the messages and ID, it matches the Off mailing step.
 */
package com.sysabex.abi.process.step.directory;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class DirectoryListingOnMailingStep extends MailStep {
   /**
    * Public identifier of this mailing step; the Off counterpart uses 419.
    */
   public static final int ID = 418;

   @Override
   protected String getActionName() {
      return "REHBER İŞLEMLERİ";
   }

   @Override
   protected String getFailMessage() {
      // Used when some lines failed; the text points to the attached file for the reasons.
      return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Rehbere Geçsin işleminiz gerçekleştirilememiştir. Diğer hatlarınıza ait Rehbere Geçsin işlemi başarıyla tamamlanmıştır.";
   }

   @Override
   protected String getSuccessMessage() {
      return "Hatlarınıza ait Rehbere Geçsin işleminiz başarıyla gerçekleştirilmiştir.";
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
    * Sending is allowed only when fromQueue reports true for this context.
    */
   @Override
   protected boolean shouldSend(ProcessContext ctx)
   {
      return fromQueue(ctx);
   }
}
