<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="ControllerOID"/>
  <xsl:param name="ControllerName"/>
  <xsl:template match="/">
    <html><body>
      <h1>Rename Virtual Disk</h1>
      <xsl:for-each select="//VirtualDisk">
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.sm.webplugins.VDExecuteActionWebPlugin">
          <input type="hidden" name="ControllerOID" value="{$ControllerOID}"/><input type="hidden" name="ControllerName" value="{$ControllerName}"/>
          <input type="hidden" name="VDiskOID" value="{ObjID}"/><input type="hidden" name="VDiskName" value="{Name}"/>
          <input type="hidden" name="Action" value="1024"/>
          <p>Virtual disk <xsl:value-of select="ObjID"/>: <xsl:value-of select="Name"/></p>
          <p>New name <input name="vdname" value="{Name}"/> <input type="submit" value="Rename"/></p>
        </form>
      </xsl:for-each>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.sm.webplugins.VDInfoWebPlugin&amp;ControllerOID={$ControllerOID}&amp;ControllerName={$ControllerName}">Virtual disks</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
