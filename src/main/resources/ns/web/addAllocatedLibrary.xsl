<?xml version="1.0"?>
<!-- Allocate one of the free storages to the library. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Allocate Storage</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.AddAllocateSubmitWebPlugin">
        <p>Storage: <select name="location"><xsl:for-each select="//FreeStorage"><option value="{FreeStorageID}"><xsl:value-of select="FreeStorageLocation"/></option></xsl:for-each></select></p>
        <p>User: <input type="text" name="username"/> Password: <input type="password" name="password"/></p>
        <p>Size: <input type="text" name="size"/></p>
        <input type="submit" value="Allocate"/>
      </form>
      <xsl:call-template name="errors"/>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
