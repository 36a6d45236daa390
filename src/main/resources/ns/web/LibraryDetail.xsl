<?xml version="1.0"?>
<!-- An allocated storage: its images and update packages, and the form to edit it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Storage <xsl:value-of select="//StorageLocation[not(parent::Image)]"/></h2>
      <xsl:call-template name="images"/>
      <xsl:call-template name="packages"/>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.EditStorageSubmitWebPlugin">
        <input type="hidden" name="storageID" value="{//AllocateStorageID}"/>
        <p>Location: <input type="text" name="location" value="{//StorageLocation[not(parent::Image)]}"/></p>
        <p>User: <input type="text" name="user"/> Password: <input type="password" name="password"/></p>
        <input type="submit" value="Edit"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
